/*
 * Request body of just PRODUCTNO and LOCATION over BaseMepfRequest, serialized by Gson under those
 * keys.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class ProductLocationStatusRequest extends BaseMepfRequest {
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * Method, service id and version go to the base unchanged; both body fields start null and are
     * filled by the setters.
     */
    public ProductLocationStatusRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
