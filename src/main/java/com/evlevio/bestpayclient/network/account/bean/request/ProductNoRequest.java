/*
 * Body with a single PRODUCTNO field on top of BaseMepfRequest, reused for whichever method,
 * service id and version the caller passes; the field stays null until setProductNo runs.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class ProductNoRequest extends BaseMepfRequest {
    @SerializedName(value = "PRODUCTNO")
    private String productNo;

    public ProductNoRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
