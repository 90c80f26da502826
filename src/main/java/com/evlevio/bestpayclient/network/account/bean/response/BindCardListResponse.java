package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BindCardListResponse extends BaseResponse {

    @SerializedName("BINDINFOLIST")
    private List<CardBean> bindInfoList;

    public List<CardBean> getBindInfoList() {
        return bindInfoList;
    }
}
