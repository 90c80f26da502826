/*
 * Extends BaseResponse with a TIMESTAMP string and a VERIFICATIONCODE string for an image
 * verification code reply.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetImageVerifyCodeResponse extends BaseResponse {
    @SerializedName("TIMESTAMP")
    private String timestamp;
    @SerializedName("VERIFICATIONCODE")
    private String verificationCode;

    public String getTimestamp() {
        return timestamp;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    @Override
    public String toString() {
        super.toString();
        // The text names only timestamp and verificationcode; fields inherited from BaseResponse
        // do not appear in it.
        return "GetImageVerifyCodeResponse [timestamp=" + timestamp + ", verificationcode=" + verificationCode + "]";
    }
}
