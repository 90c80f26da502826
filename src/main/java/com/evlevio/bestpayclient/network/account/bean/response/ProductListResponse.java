/*
 * Extends BaseResponse with a DATAS list of ProductInfo entries, each carrying one product number.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse extends BaseResponse {
    @SerializedName("DATAS")
    private List<ProductInfo> datas;

    public List<ProductInfo> getDatas() {
        return datas;
    }
}
