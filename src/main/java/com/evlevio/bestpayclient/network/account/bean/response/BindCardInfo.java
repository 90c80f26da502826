package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class BindCardInfo {

    @SerializedName("BANKCODE")
    private String bankCode;

    @SerializedName("BANKNAME")
    private String bankName;

    @SerializedName("BOTTOMNOTE")
    private String bottomNote;

    @SerializedName("FINANCINGBANKCODE")
    private String financingBankCode;

    @SerializedName("TOPNOTE")
    private String topNote;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBottomNote() {
        return bottomNote;
    }

    public String getFinancingBankCode() {
        return financingBankCode;
    }

    public String getTopNote() {
        return topNote;
    }
}
