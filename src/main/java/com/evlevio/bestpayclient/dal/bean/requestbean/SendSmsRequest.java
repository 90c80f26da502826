/*
 * Request body for resending an SMS verification code, with a TYPE value plus location and product
 * number under uppercase JSON keys.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 重发短信验证码的RequestBean
 */
public class SendSmsRequest extends BaseRequestBean {

    @SerializedName("LOCATION")
    private String location;

    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("TYPE")
    private String type;

    /**
     * Arguments go to the superclass only; this class's location and productNo stay null until
     * their setters run.
     */
    public SendSmsRequest(Context context, String appKey, String productNo, String location) {
        super(context, appKey, productNo, location);
    }

    public String getLocation() {
        return location;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getType() {
        return type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * Any string is accepted; the class does not restrict which types exist.
     */
    public void setType(String type) {
        this.type = type;
    }
}
