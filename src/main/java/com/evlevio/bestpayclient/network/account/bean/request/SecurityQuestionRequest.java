/*
 * Holds security-question data for a BaseMepfRequest call, with Gson writing each field under its
 * annotated key. Several setters fill the same field: setEncryptedAnswer and setTxnPasswd both
 * fill TXNPASSWD, setAnswer and setSecurityAnswer fill SECURITY_ANWSER, setQuestionNo and
 * setSecurityQuestion fill SECRURITY_QUESTION, and setSmsCode and setVerifyCode fill VERIFYCODE.
 * Whichever of these setters runs last decides the value that is sent.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class SecurityQuestionRequest extends BaseMepfRequest {
    @SerializedName("KID")
    private String kid;

    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "TXNPASSWD")
    private String txnPasswd;
    /**
     * Changing the annotation string changes the JSON key that is sent, while renaming the Java
     * field does not.
     */
    @SerializedName(value = "SECRURITY_QUESTION")
    private String securityQuestion;
    @SerializedName(value = "VERIFYCODE")
    private String verifyCode;
    @SerializedName(value = "SECURITY_ANWSER")
    private String securityAnswer;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * No field is set here, so all seven start null.
     */
    public SecurityQuestionRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setTxnPasswd(String txnPasswd) {
        this.txnPasswd = txnPasswd;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSecurityCode(String securityCode) {
        this.location = securityCode;
    }

    public void setEncryptedAnswer(String encryptedAnswer) {
        this.txnPasswd = encryptedAnswer;
    }

    public void setAnswer(String answer) {
        this.securityAnswer = answer;
    }

    public void setQuestionNo(String questionNo) {
        this.securityQuestion = questionNo;
    }

    public void setSmsCode(String smsCode) {
        this.verifyCode = smsCode;
    }

    /**
     * KID has this single setter and no alias.
     */
    public void setKid(String kid) {
        this.kid = kid;
    }
}
