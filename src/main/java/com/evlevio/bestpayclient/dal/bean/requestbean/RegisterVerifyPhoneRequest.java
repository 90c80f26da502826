/*
 * Sends the phone number entered at registration under PRODUCTNO, the location under LOCATION and
 * a verify code under VERIFYCODE, on top of the common header fields that the base constructor
 * fills. The constructor only forwards its four arguments, so the three added fields stay null
 * until their setters run.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:注册的时候，验证输入的手机号码是否合法
 */
public class RegisterVerifyPhoneRequest extends BaseRequestBean {

    /**
     * 用户所在位置信息
     */
    @SerializedName("LOCATION")
    private String location;

    /**
     * 用户输入的手机号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifycode;

    public RegisterVerifyPhoneRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
