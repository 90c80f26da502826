package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * PRODUCTNO, VERIFYCODE and LOCATION go alongside the common header fields that BaseMepfRequest fills
 * in its constructor.
 */
public class VerifyRequest extends BaseMepfRequest {

    /**
     * 产品号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 密码控件加密校验
     */
    @SerializedName("VERIFYCODE")
    private String verifyCode;

    /**
     * 位置
     */
    @SerializedName("LOCATION")
    private String location;


    public VerifyRequest(Context context, String method, String encrypt, String sessionkey) {
        super(context, method, encrypt, sessionkey);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }


}
