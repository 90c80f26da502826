/*
 * Request body for checking a verification code, with VERIFYTIMESTAMP, VERIFYCODE and LOCATION
 * added to BaseMepfRequest. Unlike VerifyCodeSubmit, it sends no PRODUCTNO but does send a
 * timestamp string, which is not parsed or checked here.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class VerifyCodeCheck extends BaseMepfRequest {

    /**
     * 验证码时间戳
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String verifyTimestamp;

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifyCode;

    @SerializedName("LOCATION")
    private String location;

    /**
     * The timestamp is kept as text, in whatever format the caller passes.
     */
    public void setVerifyTimestamp(String verifyTimestamp) {
        this.verifyTimestamp = verifyTimestamp;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public VerifyCodeCheck(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
