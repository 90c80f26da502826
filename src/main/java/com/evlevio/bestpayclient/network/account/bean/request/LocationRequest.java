/*
 * Request body adding PRODUCTNO and LOCATION to BaseMepfRequest, filled through two setters and
 * sent under those keys. Its members match LocationQuery one for one.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class LocationRequest extends BaseMepfRequest {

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

    /**
     * Forwards the four arguments unchanged and sets no defaults.
     */
    public LocationRequest(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
