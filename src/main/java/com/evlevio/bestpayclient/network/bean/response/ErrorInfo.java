package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class ErrorInfo {

    @SerializedName("date")
    private String date;

    @SerializedName("message")
    private String message;

    @SerializedName("sendNo")
    private String sendNo;

    @SerializedName("time")
    private String time;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getSendNo() {
        return sendNo;
    }

    public String getTime() {
        return time;
    }
}
