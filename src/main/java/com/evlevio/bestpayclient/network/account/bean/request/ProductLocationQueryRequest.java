/*
 * Minimal body with PRODUCTNO and LOCATION on top of BaseMepfRequest, written by Gson under those
 * keys; ProductLocationRequest and ProductLocationStatusRequest hold the same two fields and
 * differ only in class name.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class ProductLocationQueryRequest extends BaseMepfRequest {
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;

    public ProductLocationQueryRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
