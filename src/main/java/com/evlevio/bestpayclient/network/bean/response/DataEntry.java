package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class DataEntry {

    @SerializedName("actionText")
    private String actionText;

    @SerializedName("actionType")
    private String actionType;

    @SerializedName("content")
    private String content;

    @SerializedName("detailUrl")
    private String detailUrl;

    @SerializedName("time")
    private String time;

    @SerializedName("title")
    private String title;

    public String getActionText() {
        return actionText;
    }

    public String getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
