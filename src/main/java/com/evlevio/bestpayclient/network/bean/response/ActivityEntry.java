package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class ActivityEntry {

    @SerializedName("AREACODE")
    private String areaCode;

    @SerializedName("ICONPREFIX")
    private String iconPrefix;

    @SerializedName("ICONSUFFIX")
    private String iconSuffix;

    @SerializedName("ICONURL")
    private String iconUrl;

    @SerializedName("ID")
    private String id;

    @SerializedName("IDSUFFIX")
    private String idSuffix;

    @SerializedName("NAME")
    private String name;

    @SerializedName("NEWFLAG")
    private String newFlag;

    @SerializedName("NOTE")
    private String note;

    public String getAreaCode() {
        return areaCode;
    }

    public String getIconPrefix() {
        return iconPrefix;
    }

    public String getIconSuffix() {
        return iconSuffix;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public String getName() {
        return name;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public String getNote() {
        return note;
    }
}
