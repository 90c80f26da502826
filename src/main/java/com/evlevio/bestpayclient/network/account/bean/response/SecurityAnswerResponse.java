/*
 * Extends BaseResponse with an answer number and an answer name. The two keys are spelled
 * differently, SECURITY_ANWSER_NO and SECRURITY_ANWSER_NAME, and each must match the reply
 * exactly.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SecurityAnswerResponse extends BaseResponse {
    @SerializedName("SECURITY_ANWSER_NO")
    private String securityAnswerNo;
    @SerializedName("SECRURITY_ANWSER_NAME")
    private String securityAnswerName;

    public String getSecurityAnswerNo() {
        return securityAnswerNo;
    }

    public String getSecurityAnswerName() {
        return securityAnswerName;
    }
}
