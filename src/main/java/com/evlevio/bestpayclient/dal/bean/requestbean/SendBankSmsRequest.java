/*
 * Request body for sending an SMS tied to a bank card: card number, identity number, user name,
 * location and product number under uppercase JSON keys.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 发送银行信息RequestBean
 */
public class SendBankSmsRequest extends BaseRequestBean {

    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    /**
     * The identity number goes out under CARDCODE here, not CERTNO as in the password-reset
     * requests; the annotation, not the field name, decides the key.
     */
    @SerializedName("CARDCODE")
    private String idNo;

    @SerializedName("LOCATION")
    private String location;

    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("USERNAME")
    private String userName;

    /**
     * Arguments go to the superclass only; location and productNo here stay null until set.
     */
    public SendBankSmsRequest(Context context, String appKey, String productNo, String location) {
        super(context, appKey, productNo, location);
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
