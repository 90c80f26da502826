package com.evlevio.bestpayclient.network.account.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * Not a BaseMepfRequest, so it carries no method or session data; its key is camel-case.
 */
public class CustomerNoRequest {
    @SerializedName(value = "customerNo")
    private String customerNo;

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }
}
