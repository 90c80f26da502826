/*
 * Carries the step of recovering the login password with ID data. The caller sets the phone
 * number, ID number, SMS code, new password, public key index and location on top of the common
 * header fields. Several Java names differ from their keys: smsCode goes out as VERIFYCODE,
 * password as NEWPASSWD and publickey as PUBKEYINDEX.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:通过证件信息找回登录密码
 */
public class ResetLoginPwdRequest extends BaseRequestBean {

    /**
     * 手机号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 身份证号
     */
    @SerializedName("CERTNO")
    private String idNo;

    /**
     * 短信验证码
     */
    @SerializedName("VERIFYCODE")
    private String smsCode;

    /**
     * 新密码
     */
    @SerializedName("NEWPASSWD")
    private String password;

    /**
     * 公钥索引
     */
    @SerializedName("PUBKEYINDEX")
    private String publickey;

    /**
     * 用户位置信息
     */
    @SerializedName("LOCATION")
    private String location;

    public ResetLoginPwdRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getIdNo() {
        return idNo;
    }

    public String getLocation() {
        return location;
    }

    public String getPassword() {
        return password;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getPublickey() {
        return publickey;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Stored exactly as passed and sent under NEWPASSWD; this class applies no transformation to
     * it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * Despite its name, this value goes out under PUBKEYINDEX, as the index of a public key, not
     * the key itself.
     */
    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
