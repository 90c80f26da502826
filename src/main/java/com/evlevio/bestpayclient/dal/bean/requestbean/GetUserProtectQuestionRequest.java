/*
 * Adds the login phone number (PRODUCTNO) and the location (LOCATION) to the common header fields
 * that BaseRequestBean fills. Both stay null until their setters run, because the constructor only
 * forwards the method, encrypt flag and session key to the base class.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:获取用户密保问题接口的请求Bean类
 */
public class GetUserProtectQuestionRequest extends BaseRequestBean {

    /**
     * 用户登录手机号
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 用户位置信息
     */
    @SerializedName("LOCATION")
    private String location;

    public GetUserProtectQuestionRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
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
