/*
 * Collects bank-card payment fields on top of BaseMepfRequest, and Gson writes each field under
 * its annotated key. The card number has two keys, CARDNO and BANKCARDNO, and the expiry has two,
 * VALIDITY and CARDVALIDITY. Each key is a separate field, so setting one leaves its partner null.
 * Nothing is set at construction.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class BankCardPaymentRequest extends BaseMepfRequest {
    @SerializedName("BANKID")
    private String bankId;
    @SerializedName("BANKMESSAGE")
    private String bankMessage;
    @SerializedName("CARDNO")
    private String cardNo;
    @SerializedName("SMSCODE")
    private String smsCode;
    @SerializedName("VALIDITY")
    private String validity;
    @SerializedName(value = "USERNAME")
    private String userName;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "CARDCODE")
    private String cardCode;
    @SerializedName(value = "BANKCARDNO")
    private String bankCardNo;
    @SerializedName(value = "CVV2")
    private String cvv2;
    @SerializedName(value = "CARDVALIDITY")
    private String cardValidity;

    /**
     * Forwards method, service id and version unchanged, and no body field gets a default.
     */
    public BankCardPaymentRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * Setters do no validation: values such as the card number are stored exactly as passed,
     * including null.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setCardValidity(String cardValidity) {
        this.cardValidity = cardValidity;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankMessage(String bankMessage) {
        this.bankMessage = bankMessage;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
