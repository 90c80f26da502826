/*
 * Asks whether a verify code is needed after the user enters an account at login. It sends the
 * product number, landline or mobile, under PRODUCTNO and the location under LOCATION, along with
 * the common header fields. Both fields stay null until set.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:查询登录时输入用户账号后是否需要验证码的请求Bean类
 */
public class QueryNeedVerifyCodeRequest extends BaseRequestBean {

    /**
     * 用户产品号码(固话或手机号)
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 位置信息
     */
    @SerializedName("LOCATION")
    private String location;

    public QueryNeedVerifyCodeRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
