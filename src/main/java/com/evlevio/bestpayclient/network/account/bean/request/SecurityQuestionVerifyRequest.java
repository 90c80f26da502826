/*
 * Carries answers for a security-question check on BaseMepfRequest. Question and answer each have
 * two independent keys: QUESTIONID with ANSWER, and SECRURITY_QUESTION with SECURITY_ANWSER. Each
 * pair has its own setters, so filling one pair leaves the other null. Gson writes whatever is set
 * under the annotated keys.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class SecurityQuestionVerifyRequest extends BaseMepfRequest {
    @SerializedName("ANSWER")
    private String answer;
    @SerializedName("QUESTIONID")
    private String questionId;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "SECRURITY_QUESTION")
    private String securityQuestion;
    @SerializedName(value = "SECURITY_ANWSER")
    private String securityAnswer;
    @SerializedName(value = "VERIFYCODE")
    private String verifyCode;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * Forwards its three strings to BaseMepfRequest, so all seven body fields start null.
     */
    public SecurityQuestionVerifyRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * This setAnswer fills ANSWER only, unlike the setter of the same name in
     * SecurityQuestionRequest.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
