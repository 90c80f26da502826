/*
 * Gathers card and holder data for a BaseMepfRequest call, and Gson writes each field under its
 * annotated key. The card number has two separate keys, CARDNO and BANKCARDNO, each with its own
 * setter, so filling one leaves the other null. No field is set at construction.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class BankCardUserRequest extends BaseMepfRequest {
    @SerializedName("CARDNO")
    private String cardNo;
    @SerializedName("CVV2")
    private String cvv2;
    @SerializedName("VALIDITY")
    private String validity;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;
    @SerializedName(value = "CARDCODE")
    private String cardCode;
    @SerializedName(value = "BANKCARDNO")
    private String bankCardNo;
    @SerializedName(value = "USERNAME")
    private String userName;

    /**
     * Only forwards method, service id and version, so the body starts empty.
     */
    public BankCardUserRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    /**
     * Setters assign without checks and can be called in any order before serialization.
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
