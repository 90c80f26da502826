/*
 * Request body adding PRODUCTNO and LOCATION to BaseMepfRequest through two setters. Its fields,
 * keys and constructor match LocationRequest member for member, so the two classes differ only in
 * name.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class LocationQuery extends BaseMepfRequest {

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

    public LocationQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
