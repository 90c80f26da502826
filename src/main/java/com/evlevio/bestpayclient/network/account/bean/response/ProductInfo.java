/*
 * A single-field Gson entry for the PRODUCT_NO key, which has an underscore unlike most keys here.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class ProductInfo {
    @SerializedName("PRODUCT_NO")
    private String productNo;

    public String getProductNo() {
        return productNo;
    }
}
