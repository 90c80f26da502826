package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Adds only PRODUCTNO and LOCATION. The constructor passes all four arguments to BaseMepfRequest
 * unchanged and sets no defaults.
 */
public class AuthIdcardQueryRequest extends BaseMepfRequest {
    @SerializedName("PRODUCTNO")
    private String productNo;

    @SerializedName("LOCATION")
    private String location;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public AuthIdcardQueryRequest(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
