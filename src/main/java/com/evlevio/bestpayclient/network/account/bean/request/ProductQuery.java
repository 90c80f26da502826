package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Adds only PRODUCTNO to what BaseMepfRequest already carries. The constructor forwards its arguments
 * unchanged.
 */
public class ProductQuery extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public ProductQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
