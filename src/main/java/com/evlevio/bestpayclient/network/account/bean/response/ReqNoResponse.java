/*
 * Extends BaseResponse with one REQNO string, decoded by Gson and returned by getReqNo.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ReqNoResponse extends BaseResponse {
    @SerializedName("REQNO")
    private String reqNo;

    public String getReqNo() {
        return reqNo;
    }
}
