/*
 * Resets the payment password by way of a bank card. On top of the common header fields, the
 * caller sets the phone number, the cardholder name and ID, the card number, the location, two SMS
 * codes, a request number, and the image code with its timestamp. The two SMS codes must not be
 * mixed up: bankSms is sent as PHONEVALIDCODE for the bank's SMS, and accountSms as VERIFYCODE for
 * the platform's SMS. Every added field is null until its setter runs.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:通过银行卡重置支付密码的请求Bean类
 */
public class ResetPayPwdByBandCardRequest extends BaseRequestBean {

    /**
     * 业务账号，手机号码
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 持卡人姓名
     */
    @SerializedName("CARDNAME")
    private String userName;

    /**
     * 持卡人的身份证
     */
    @SerializedName("CARDCODE")
    private String idNo;

    /**
     * 银行账户
     */
    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    /**
     * 位置
     */
    @SerializedName("LOCATION")
    private String location;

    /**
     * 银行短信验证码
     */
    @SerializedName("PHONEVALIDCODE")
    private String bankSms;

    /**
     * 平台短信验证码
     */
    @SerializedName("VERIFYCODE")
    private String accountSms;

    /**
     * 请求编号
     */
    @SerializedName("REQNO")
    private String iqNo;

    /**
     * 输入的图片验证码信息
     */
    @SerializedName("IMGVERIFYCODE")
    private String imgCode;

    /**
     * 校验图片验证码的时间戳
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String imgTimeStamp;

    public ResetPayPwdByBandCardRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getAccountSms() {
        return accountSms;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankSms() {
        return bankSms;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getImgTimeStamp() {
        return imgTimeStamp;
    }

    public String getIqNo() {
        return iqNo;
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

    public void setAccountSms(String accountSms) {
        this.accountSms = accountSms;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankSms(String bankSms) {
        this.bankSms = bankSms;
    }

    /**
     * idNo goes out under CARDCODE here, not CERTNO as in the ID-based reset requests, because the
     * key follows the annotation on each class.
     */
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    /**
     * The image code and the timestamp issued with it are sent as IMGVERIFYCODE and
     * VERIFYTIMESTAMP, and the two belong together.
     */
    public void setImgTimeStamp(String imgTimeStamp) {
        this.imgTimeStamp = imgTimeStamp;
    }

    public void setIqNo(String iqNo) {
        this.iqNo = iqNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * userName is the cardholder name and is sent as CARDNAME.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
