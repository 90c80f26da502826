/*
 * Wraps an order-detail response, in which Gson reads the DATALIST key into one OrderDetailsData
 * beside the inherited HttpResult part.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDetails extends HttpResult {
    /**
     * Despite the key name, DATALIST must hold a JSON object, because Gson rejects an array here.
     */
    @SerializedName("DATALIST")
    private OrderDetailsData orderDetailsData;

    public OrderDetailsData getOrderDetailsData() {
        return orderDetailsData;
    }

    public void setOrderDetailsData(OrderDetailsData orderDetailsData) {
        this.orderDetailsData = orderDetailsData;
    }

    @Override
    public String toString() {
        return "OrderDetails{" +
                "orderDetailsData=" + orderDetailsData +
                '}';
    }
}
