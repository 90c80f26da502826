package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PayLimitQueryResponse extends BaseResponse {

    @SerializedName("DAYLIMIT")
    private String dayLimit;

    @SerializedName("DAYMAXLIMIT")
    private String dayMaxLimit;

    @SerializedName("LIMITID")
    private String limitId;

    @SerializedName("LIMITSTATUS")
    private String limitStatus;

    @SerializedName("RESPONSECODE")
    private String responseCode;

    @SerializedName("RESPONSEMSG")
    private String responseMsg;

    @SerializedName("SINGLELIMIT")
    private String singleLimit;

    @SerializedName("SINGLEMAXLIMIT")
    private String singleMaxLimit;

    public String getDayLimit() {
        return dayLimit;
    }

    public String getDayMaxLimit() {
        return dayMaxLimit;
    }

    public String getLimitId() {
        return limitId;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public String getSingleMaxLimit() {
        return singleMaxLimit;
    }
}
