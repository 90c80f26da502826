package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class CheckApplicationUpdateResponse extends BaseResponse {

    @SerializedName("isOptional")
    private String isOptional;

    @SerializedName("newVersion")
    private String newVersion;

    @SerializedName("updateContent")
    private String updateContent;

    @SerializedName("updateUrl")
    private String updateUrl;

    public String getIsOptional() {
        return isOptional;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
