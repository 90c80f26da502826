/*
 * Request body for resetting the payment password with a security question and answer, an ID
 * number, an SMS code and an image captcha, but without the name and document type that the
 * with-ID request carries. Each field is sent under the uppercase key in its @SerializedName.
 * Values arrive only through the setters; the constructor passes its arguments to the superclass.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ResetPayPwdByQuestionWithoutIdRequest extends BaseRequestBean {
    /**
     * Passes productNo and location to the superclass only, so this class's own productNo and
     * location fields stay null until setProductNo and setLocation run.
     */
    public ResetPayPwdByQuestionWithoutIdRequest(Context context, String appKey, String productNo, String location) {
        super(context, appKey, productNo, location);
    }

    /**
     * 身份证号码
     */
    @SerializedName("CERTNO")
    private String idNo;

    /**
     * 付款短信验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifycode;

    /**
     * 图片验证时的内容
     */
    @SerializedName("CAPTCHA")
    private String imgCode;

    /**
     * 图片验证码发送时的时间戳
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String imgTimeStmp;

    /**
     * 已知问题的Id
     */
    @SerializedName("SECRURITY_QUESTION")
    private String questionId;

    /**
     * 已知问题的答案
     */
    @SerializedName("SECURITY_ANWSER")
    private String questionAnwser;

    @SerializedName("LOCATION")
    private String location;

    @SerializedName("PRODUCTNO")
    private String productNo;

    public String getIdNo() {
        return idNo;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getImgTimeStmp() {
        return imgTimeStmp;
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

    public String getVerifycode() {
        return verifycode;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    /**
     * Stored as an opaque string and sent under VERIFYTIMESTAMP, the same key the image captcha
     * check request uses for its timestamp.
     */
    public void setImgTimeStmp(String imgTimeStmp) {
        this.imgTimeStmp = imgTimeStmp;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * The JSON key is SECURITY_ANWSER, spelled as in the annotation; renaming this method or field
     * leaves the key unchanged, but editing the annotation changes it.
     */
    public void setQuestionAnwser(String questionAnwser) {
        this.questionAnwser = questionAnwser;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
