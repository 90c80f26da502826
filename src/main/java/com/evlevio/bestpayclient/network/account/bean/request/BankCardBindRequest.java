/*
 * Carries the body of a bank-card binding call as string fields, and Gson writes each one under
 * the upper-case key in its annotation. The constructor only forwards method, service id and
 * version to BaseMepfRequest, so every field starts null. The caller fills the fields a given call
 * needs through the setters before the request is serialized. Under Gson's default settings, any
 * field that is still null is left out of the JSON.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class BankCardBindRequest extends BaseMepfRequest {
    @SerializedName("BANKACCOUNT")
    private String bankAccount;
    @SerializedName("BANKID")
    private String bankId;
    @SerializedName("CARDTYPE")
    private String cardType;
    @SerializedName("CVV2")
    private String cvv2;
    @SerializedName("IDNO")
    private String idNo;
    @SerializedName("MOBILE")
    private String mobile;
    @SerializedName("NEWPWD")
    private String newPwd;
    @SerializedName("SMSCODE")
    private String smsCode;
    /**
     * From here on the annotations use the value= form, which sets the JSON key just as the bare
     * string form above does.
     */
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "CARDCODE")
    private String cardCode;
    @SerializedName(value = "BANKCARDNO")
    private String bankCardNo;
    @SerializedName(value = "CARDNAME")
    private String cardName;
    @SerializedName(value = "VERIFYCODE")
    private String verifyCode;
    @SerializedName(value = "PHONEVALIDCODE")
    private String phoneValidCode;
    /**
     * VERIFYTIMESTAMP is a string like every other field, so its time format is up to the caller
     * and is sent unchanged.
     */
    @SerializedName(value = "VERIFYTIMESTAMP")
    private String verifyTimestamp;
    @SerializedName(value = "IMGVERIFYCODE")
    private String imgVerifyCode;
    @SerializedName(value = "LOCATION")
    private String location;
    @SerializedName(value = "REQNO")
    private String reqNo;

    /**
     * Sets no body field, so a request sent straight after construction carries only what
     * BaseMepfRequest adds.
     */
    public BankCardBindRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * Each setter stores its argument without checks, so null, empty or repeated values go through
     * as given and the last call wins.
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPhoneValidCode(String phoneValidCode) {
        this.phoneValidCode = phoneValidCode;
    }

    public void setVerifyTimestamp(String verifyTimestamp) {
        this.verifyTimestamp = verifyTimestamp;
    }

    public void setImgVerifyCode(String imgVerifyCode) {
        this.imgVerifyCode = imgVerifyCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
