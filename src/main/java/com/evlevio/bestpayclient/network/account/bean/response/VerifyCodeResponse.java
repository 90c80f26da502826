/*
 * Extends BaseResponse with a timestamp, a verification code, a bind password and a bind secret,
 * all kept as raw strings.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class VerifyCodeResponse extends BaseResponse {
    @SerializedName("TIMESTAMP")
    private String timestamp;
    @SerializedName("VERIFICATIONCODE")
    private String verificationCode;
    @SerializedName("BINDPASSWORD")
    private String bindPassword;
    @SerializedName("BINDSECRET")
    private String bindSecret;

    public String getTimestamp() {
        return timestamp;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getBindPassword() {
        return bindPassword;
    }

    public String getBindSecret() {
        return bindSecret;
    }

    /**
     * Calls the inherited getErrorMessage, so the message comes from whatever field BaseResponse
     * maps, not from a field of this class.
     */
    public String getErrorMsg() {
        return getErrorMessage();
    }
}
