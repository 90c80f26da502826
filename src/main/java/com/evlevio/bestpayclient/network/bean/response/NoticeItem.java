package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class NoticeItem {

    @SerializedName("action")
    private String action;

    @SerializedName("appid")
    private String appid;

    @SerializedName("clickRate")
    private String clickRate;

    @SerializedName("content")
    private String content;

    @SerializedName("createDate")
    private String createDate;

    @SerializedName("date")
    private String date;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("msgId")
    private String msgId;

    @SerializedName("noticeCotent")
    private String noticeCotent;

    @SerializedName("status")
    private String status;

    @SerializedName("text")
    private String text;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getAction() {
        return action;
    }

    public String getAppid() {
        return appid;
    }

    public String getClickRate() {
        return clickRate;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNoticeCotent() {
        return noticeCotent;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
