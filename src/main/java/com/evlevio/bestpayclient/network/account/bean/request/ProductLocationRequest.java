/*
 * Adds PRODUCTNO and LOCATION to the BaseMepfRequest fields, and Gson writes them under those
 * keys.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class ProductLocationRequest extends BaseMepfRequest {
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * Sets neither field, so both stay null until their setters run; which call this makes depends
     * entirely on the method passed in.
     */
    public ProductLocationRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
