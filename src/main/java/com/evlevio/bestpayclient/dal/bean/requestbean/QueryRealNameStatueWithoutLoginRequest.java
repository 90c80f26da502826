/*
 * Queries real-name status without a login, sending the mobile number under PRODUCTNO and the
 * location under LOCATION with the common header fields. SESSIONKEY is still whatever the caller
 * passes to the constructor, because the base class stores it as given.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:未登录情况下，查询用户是否实名制
 */
public class QueryRealNameStatueWithoutLoginRequest extends BaseRequestBean {

    /**
     * 移动电话
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 位置
     */
    @SerializedName("LOCATION")
    private String location;

    public QueryRealNameStatueWithoutLoginRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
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
