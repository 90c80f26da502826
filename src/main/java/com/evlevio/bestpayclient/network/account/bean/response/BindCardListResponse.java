package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class BindCardListResponse extends BaseResponse {

    @SerializedName("BINDINFOLIST")
    private String bindInfoList;

    public String getBindInfoList() {
        return bindInfoList;
    }
}
