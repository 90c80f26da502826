/*
 * Carries a login by stored token. The base constructor fills the common header fields, and the
 * caller adds the phone number, type, channel ID, token, location, verify code and its timestamp.
 * Unlike the password and SMS logins, it sends LOGINTOKEN and LOCATION and has no AUTHCODE field.
 * Every added field is null until its setter runs.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:登录凭证(Token)登录接口对应的请求Bean类
 */
public class LoginWithTokenRequest extends BaseRequestBean {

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
     * token凭证登录
     */
    @SerializedName("LOGINTOKEN")
    private String token;

    /**
     * 用户位置
     */
    @SerializedName("LOCATION")
    private String location;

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

    public LoginWithTokenRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getToken() {
        return token;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * The token is sent as given under LOGINTOKEN; this class neither checks nor transforms it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Pair this with setVerifyTimeStamp, using the timestamp issued with the same code, since the
     * two are sent side by side as VERIFYCODE and VERIFYTIMESTAMP.
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifyTimeStamp(String verifyTimeStamp) {
        this.verifyTimeStamp = verifyTimeStamp;
    }
}
