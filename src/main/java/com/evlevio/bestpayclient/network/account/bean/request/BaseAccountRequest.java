package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Adds PRODUCTNO and LOCATION to BaseMepfRequest. Both start null and are sent under those exact
 * keys, so renaming the Java fields changes nothing in the output.
 */
public class BaseAccountRequest extends BaseMepfRequest {

    /**
     * 产品帐号
     */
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

    public BaseAccountRequest(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
