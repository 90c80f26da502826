/*
 * Registration request body that adds these fields to what BaseRequest provides: login and pay
 * passwords, a product number, two codes, an identity document type and number, and a security
 * question and answer. Callers build it with a context and a method name, then fill each field
 * through its setter before serialization.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class RegisterAccountRequest extends BaseRequest {
    @SerializedName("loginPwd")
    private String loginPassword;

    @SerializedName("payPwd")
    private String payPassword;

    @SerializedName("productNo")
    private String productNo;

    @SerializedName("enlCode")
    private String enlCode;

    @SerializedName("enyCode")
    private String enyCode;

    @SerializedName("idType")
    private String idType;

    @SerializedName("idNo")
    private String idNo;

    @SerializedName("securityQuestion")
    private String securityQuestion;

    @SerializedName("securityAnswer")
    private String securityAnswer;

    /**
     * Passes context and method straight to BaseRequest. Every registration field stays null until
     * its setter runs.
     */
    public RegisterAccountRequest(Context context, String method) {
        super(context, method);
    }

    /**
     * This override changes no field, so values set earlier survive a reset.
     */
    @Override
    public void reset() {
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setEnlCode(String enlCode) {
        this.enlCode = enlCode;
    }

    public void setEnyCode(String enyCode) {
        this.enyCode = enyCode;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }


}
