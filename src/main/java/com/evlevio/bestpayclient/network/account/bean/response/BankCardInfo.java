package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class BankCardInfo {

    @SerializedName("ACCOUNTID")
    private String accountId;

    @SerializedName("ACCOUNTNAME")
    private String accountName;

    @SerializedName("ACCOUNTNO")
    private String accountNo;

    @SerializedName("AUTHLEVEL")
    private String authLevel;

    @SerializedName("AVAILABLECASH")
    private String availableCash;

    @SerializedName("BANKCODE")
    private String bankCode;

    @SerializedName("BANKNAME")
    private String bankName;

    @SerializedName("BOTTOMNOTE")
    private String bottomNote;

    @SerializedName("CERTTYPE")
    private String certType;

    @SerializedName("FINANCINGBANKCODE")
    private String financingBankCode;

    @SerializedName("IDCARDFLAG")
    private String idCardFlag;

    @SerializedName("KID")
    private String kid;

    @SerializedName("LOCATION")
    private String location;

    @SerializedName("LOGINTYPE")
    private String loginType;

    @SerializedName("MOBILENO")
    private String mobileNo;

    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("REALNAMESTATUE")
    private String realNameStatue;

    @SerializedName("SECURITYCODE")
    private String securityCode;

    @SerializedName("TOKEN")
    private String token;

    @SerializedName("TOPNOTE")
    private String topNote;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public String getAvailableCash() {
        return availableCash;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBottomNote() {
        return bottomNote;
    }

    public String getCertType() {
        return certType;
    }

    public String getFinancingBankCode() {
        return financingBankCode;
    }

    public String getIdCardFlag() {
        return idCardFlag;
    }

    public String getKid() {
        return kid;
    }

    public String getLocation() {
        return location;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getRealNameStatue() {
        return realNameStatue;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getToken() {
        return token;
    }

    public String getTopNote() {
        return topNote;
    }
}
