package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse extends BaseResponse {

    @SerializedName("CONTENT")
    private String content;

    @SerializedName("FORCEFLAG")
    private String forceFlag;

    @SerializedName("FORCEUPGRADE")
    private String forceUpgrade;

    @SerializedName("ISOPTIONAL")
    private String isoptional;

    @SerializedName("NEWVERSION")
    private String newVersion;

    @SerializedName("RETURNCODE")
    private String returnCode;

    @SerializedName("RETURNMESSAGE")
    private String returnMessage;

    @SerializedName("UPDATECONTENT")
    private String updateContent;

    @SerializedName("UPDATEURL")
    private String updateUrl;

    @SerializedName("URL")
    private String url;

    @SerializedName("VERSION")
    private String version;

    public String getContent() {
        return content;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public String getForceUpgrade() {
        return forceUpgrade;
    }

    public String getIsOptional() {
        return isoptional;
    }

    public String getIsoptional() {
        return isoptional;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
