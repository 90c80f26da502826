package com.evlevio.bestpayclient.network.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChildApp implements Parcelable {

    @SerializedName("appId")
    private String appId;

    @SerializedName("appPackageName")
    private String appPackageName;

    @SerializedName("appType")
    private String appType;

    @SerializedName("children")
    private List<ChildApp> children;

    @SerializedName("cornerFlag")
    private String cornerFlag;

    @SerializedName("cornerIconUrl")
    private String cornerIconUrl;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("isNew")
    private String isNew;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("unZipPath")
    private String unZipPath;

    @SerializedName("unzipFlag")
    private String unzipFlag;

    public static final Parcelable.Creator<ChildApp> CREATOR = new ChildAppCreator();

    public ChildApp() {
    }

    ChildApp(Parcel in) {
        appId = in.readString();
        appPackageName = in.readString();
        appType = in.readString();
        children = in.createTypedArrayList(CREATOR);
        cornerFlag = in.readString();
        cornerIconUrl = in.readString();
        fileType = in.readString();
        iconUrl = in.readString();
        isNew = in.readString();
        name = in.readString();
        note = in.readString();
        packageName = in.readString();
        status = in.readString();
        type = in.readString();
        unZipPath = in.readString();
        unzipFlag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appPackageName);
        dest.writeString(appType);
        dest.writeTypedList(children);
        dest.writeString(cornerFlag);
        dest.writeString(cornerIconUrl);
        dest.writeString(fileType);
        dest.writeString(iconUrl);
        dest.writeString(isNew);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(packageName);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(unZipPath);
        dest.writeString(unzipFlag);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppType() {
        return appType;
    }

    public List<ChildApp> getChildren() {
        return children;
    }

    public String getCornerFlag() {
        return cornerFlag;
    }

    public String getCornerIconUrl() {
        return cornerIconUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUnZipPath() {
        return unZipPath;
    }

    public String getUnzipFlag() {
        return unzipFlag;
    }
}
