package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class BarCodeItem {

    @SerializedName("CONTENT")
    private String content;

    @SerializedName("MODE")
    private String mode;

    @SerializedName("TYPE")
    private String type;

    public String getContent() {
        return content;
    }

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }
}
