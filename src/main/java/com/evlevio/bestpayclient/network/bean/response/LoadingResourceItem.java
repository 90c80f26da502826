package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class LoadingResourceItem {

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("size")
    private String size;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("url")
    private String url;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSize() {
        return size;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUrl() {
        return url;
    }
}
