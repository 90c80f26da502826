/*
 * Request body for an order lookup that adds ORDERID, PRODUCTNO and CREATEDATE to BaseMepfRequest.
 * CREATEDATE is a plain string; no date format is parsed or checked here, so the caller must
 * supply whatever form the service expects.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class OrderQuery extends BaseMepfRequest {

    /**
     * 订单号
     */
    @SerializedName("ORDERID")
    private String orderId;

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 订单日期
     */
    @SerializedName("CREATEDATE")
    private String createDate;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * Forwards the arguments unchanged.
     */
    public OrderQuery(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
