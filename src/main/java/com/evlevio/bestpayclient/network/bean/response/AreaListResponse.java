/*
 * Reads a list of AreaInfo from the key jsonArray, alongside BaseResponse's error fields.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaListResponse extends BaseResponse {
    @SerializedName("jsonArray")
    private List<AreaInfo> areas;

    public List<AreaInfo> getAreas() {
        return areas;
    }
}
