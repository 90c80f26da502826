/*
 * Asks for the frozen amount on an account by adding the product number (PRODUCTNO) and the
 * terminal location (LOCATION) to the common header fields. The constructor only forwards to
 * BaseRequestBean, so both fields stay null until they are set through their setters.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description:查询账户被冻结的金额接口
 */
public class QueryAccountFrozenBalanceRequest extends BaseRequestBean {

    /**
     * 用户产品号码
     */
    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 终端位置
     */
    @SerializedName("LOCATION")
    private String location;

    public QueryAccountFrozenBalanceRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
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
