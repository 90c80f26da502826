/*
 * Request body for submitting a verification code that adds PRODUCTNO, VERIFYCODE and LOCATION to
 * BaseMepfRequest. The setters store each string unchanged and Gson writes it under its annotated
 * key; nothing checks the code's length or characters.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class VerifyCodeSubmit extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 验证码
     */
    @SerializedName("VERIFYCODE")
    private String verifyCode;

    @SerializedName("LOCATION")
    private String location;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Forwards all four arguments unchanged to the parent.
     */
    public VerifyCodeSubmit(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
