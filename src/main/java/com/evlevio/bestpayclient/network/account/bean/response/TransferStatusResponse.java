package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class TransferStatusResponse extends BaseResponse {

    @SerializedName("CALLTIME")
    private String callTime;

    @SerializedName("KEY")
    private String key;

    @SerializedName("STATUS")
    private String status;

    public String getCallTime() {
        return callTime;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return getErrorMessage();
    }
}
