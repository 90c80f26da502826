package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseRequest2;
import com.google.gson.annotations.SerializedName;

/**
 * Adds only PRODUCTNO to what BaseRequest2 already carries. The constructor forwards its arguments
 * unchanged.
 */
public class ProductQuery extends BaseRequest2 {

    @SerializedName("PRODUCTNO")
    private String productNo;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public ProductQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
