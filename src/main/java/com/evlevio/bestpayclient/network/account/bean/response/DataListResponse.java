/*
 * Extends BaseResponse with the DATAS array, which Gson decodes into DataRecord entries.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataListResponse extends BaseResponse {
    /**
     * The field is declared as ArrayList, so Gson creates that concrete list type when it fills
     * it.
     */
    @SerializedName("DATAS")
    private ArrayList<DataRecord> datas;

    public ArrayList<DataRecord> getDatas() {
        return datas;
    }
}
