/*
 * Carries a password login. The base constructor fills the common header fields. The caller then
 * sets the phone number, type, channel ID, password, KID, verify code with its matching timestamp,
 * and the SMS auth code through the setters. None of these eight fields has a default, so any
 * field whose setter is not called stays null. Gson maps each field to its annotated key, so
 * smsCode goes out as AUTHCODE and loginPwd as LOGINPASSWORD, not under their Java names.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:密码登录接口对应的请求Bean类
 */
public class LoginWithPwdRequest extends BaseRequestBean {

    /**
     * 用户输入的手机号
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
     * 用户密码
     */
    @SerializedName("LOGINPASSWORD")
    private String loginPwd;

    /**
     * KID
     */
    @SerializedName("KID")
    private String kid;

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifyCode;

    /**
     * 时间戳，与验证码对应
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String verifyTimeStamp;

    /**
     * 短信身份验证码
     */
    @SerializedName("AUTHCODE")
    private String smsCode;

    public LoginWithPwdRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getKid() {
        return kid;
    }

    public String getLoginPwd() {
        return loginPwd;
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

    public void setKid(String kid) {
        this.kid = kid;
    }

    /**
     * The password is stored exactly as passed; this class does no hashing or encryption of it.
     */
    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The verify code and the VERIFYTIMESTAMP value travel as a pair, so setVerifyTimeStamp should
     * get the timestamp that came with this same code.
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifyTimeStamp(String verifyTimeStamp) {
        this.verifyTimeStamp = verifyTimeStamp;
    }
}
