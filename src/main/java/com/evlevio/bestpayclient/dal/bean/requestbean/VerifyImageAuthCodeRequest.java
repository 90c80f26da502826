/*
 * Request body for checking an image captcha: the typed code and its timestamp, sent under
 * VERIFYCODE and VERIFYTIMESTAMP, plus location.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 验证图形验证码RequestBean
 */

public class VerifyImageAuthCodeRequest extends BaseRequestBean {

    /**
     * Sent as an opaque string under the same VERIFYTIMESTAMP key that the question-based reset
     * request uses for its image timestamp.
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String verifytimestamp;

    /**
     * 校验码
     */

    @SerializedName("VERIFYCODE")
    private String verifyCode;

    /**
     * 客户代码
     */

    @SerializedName("LOCATION")
    private String location;

    /**
     * Unlike the other beans here, this class has no productNo field of its own; the product
     * number goes only to the superclass, and location stays null here until setLocation.
     */
    public VerifyImageAuthCodeRequest(Context context, String appKey, String productNo, String location) {
        super(context, appKey, productNo, location);
    }



    public String getLocation() {
        return location;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVerifytimestamp() {
        return verifytimestamp;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifytimestamp(String verifytimestamp) {
        this.verifytimestamp = verifytimestamp;
    }
}
