/*
 * Carries an SMS login. After the base constructor fills the common header fields, the caller sets
 * the phone number, type, channel ID, verify code, its timestamp and the SMS code. It has the same
 * fields and keys as the password login request except LOGINPASSWORD and KID. Each field stays
 * null until its setter runs.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:短信登录接口的请求Bean类
 */
public class LoginWithSmsRequest extends BaseRequestBean {

    /**
     * 手机号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 类型
     */
    @SerializedName("TYPE")
    private String type;

    /**
     * 渠道ID
     */
    @SerializedName("CHANNELID")
    private String channelId;

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifyCode;

    /**
     * 与验证码一起生成的时间戳
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String verifyTimeStamp;

    /**
     * 短信验证码
     */
    @SerializedName("AUTHCODE")
    private String smsCode;

    public LoginWithSmsRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getType() {
        return type;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVerifyTimeStamp() {
        return verifyTimeStamp;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * The SMS code goes out under AUTHCODE, while the separate verify code uses VERIFYCODE, so
     * swapping the two setters would send each value under the other key.
     */
    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifyTimeStamp(String verifyTimeStamp) {
        this.verifyTimeStamp = verifyTimeStamp;
    }
}
