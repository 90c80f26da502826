/*
 * Extends BaseResponse with the REALNAMESTATUS string, returned as sent with no mapping to fixed
 * status values.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RealNameStatusResponse extends BaseResponse {
    @SerializedName("REALNAMESTATUS")
    private String realNameStatus;

    public String getRealNameStatus() {
        return realNameStatus;
    }
}
