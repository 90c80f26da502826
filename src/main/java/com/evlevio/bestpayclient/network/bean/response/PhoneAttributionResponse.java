package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class PhoneAttributionResponse extends BaseResponse {

    @SerializedName("AREACODE")
    private String areaCode;

    @SerializedName("PROVINCENAME")
    private String provinceName;

    @SerializedName("RESULTCODE")
    private String resultCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getResultCode() {
        return resultCode;
    }
}
