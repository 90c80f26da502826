/*
 * Resets the payment password with an ID document plus a security question. On top of the common
 * header fields, the caller sets the phone number, the question ID and answer, the ID type and
 * number, the SMS code, the image code with its timestamp, and the location. The JSON keys are
 * spelled exactly as in the annotations, SECRURITY_QUESTION and SECURITY_ANWSER included, so any
 * change to a key string changes what is sent. All nine added fields stay null until their setters
 * run.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:通过身份证+密保问题的形式进行支付密码的重置
 */
public class ResetPayPwdByQuestionWithIdRequest extends BaseRequestBean {

    /**
     * 业务账号，手机号码
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 密保问题ID
     */
    @SerializedName("SECRURITY_QUESTION")
    private String questionId;

    /**
     * 密保问题答案
     */
    @SerializedName("SECURITY_ANWSER")
    private String questionAnwser;

    /**
     * 证件类型
     */
    @SerializedName("CERTTYPE")
    private String idType;

    /**
     * 证件号码
     */
    @SerializedName("CERTNO")
    private String idNo;

    /**
     * 短信验证码
     */
    @SerializedName("VERIFYCODE")
    private String smsCode;

    /**
     * 图片验证码信息
     */
    @SerializedName("CAPTCHA")
    private String imageCode;

    /**
     * 校验图片验证码的时间戳
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String imageCodeTimeStamp;

    /**
     * 位置信息
     */
    @SerializedName("LOCATION")
    private String location;

    public ResetPayPwdByQuestionWithIdRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdType() {
        return idType;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getImageCodeTimeStamp() {
        return imageCodeTimeStamp;
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getQuestionAnwser() {
        return questionAnwser;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * The image code is sent as CAPTCHA here, where the bank-card reset sends IMGVERIFYCODE, while
     * both use VERIFYTIMESTAMP for its timestamp.
     */
    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public void setImageCodeTimeStamp(String imageCodeTimeStamp) {
        this.imageCodeTimeStamp = imageCodeTimeStamp;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setQuestionAnwser(String questionAnwser) {
        this.questionAnwser = questionAnwser;
    }

    /**
     * Takes the question's ID, not its text, and sends it under SECRURITY_QUESTION next to the
     * answer in SECURITY_ANWSER.
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
