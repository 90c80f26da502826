/*
 * Request body carrying an SMS verification code for the login-password flow, with product number
 * and location.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class VerifyAuthCodeForLoginPWDRequest extends BaseRequestBean {
    /**
     * Arguments go to the superclass only; this class's productNo and location stay null until
     * set.
     */
    public VerifyAuthCodeForLoginPWDRequest(Context context, String appKey, String productNo, String location) {
        super(context, appKey, productNo, location);
    }

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String smsCode;

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 客户代码
     */
    @SerializedName("LOCATION")
    private String location;

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * The Java name smsCode differs from the key VERIFYCODE; the annotation decides the key, so
     * renaming the field or accessors does not change what is sent.
     */
    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
