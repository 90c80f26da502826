/*
 * Extends BaseResponse with a COUNT value and a CHECKFLAG value, both kept as the strings the JSON
 * carried.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CheckFlagResponse extends BaseResponse {
    /**
     * Null when COUNT is absent from the reply.
     */
    @SerializedName("COUNT")
    private String count;
    @SerializedName("CHECKFLAG")
    private String checkFlag;

    public String getCount() {
        return count;
    }

    public String getCheckFlag() {
        return checkFlag;
    }
}
