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

    @SerializedName("version")
    private String version;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("provider")
    private String provider;

    @SerializedName("size")
    private String size;

    /** MD5 of the signing certificate (apk) or of the package (html). */
    @SerializedName("md5")
    private String md5;

    /** "1": download without asking. */
    @SerializedName("autoDownload")
    private String autoDownload;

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
        version = in.readString();
        downloadUrl = in.readString();
        provider = in.readString();
        size = in.readString();
        md5 = in.readString();
        autoDownload = in.readString();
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
        dest.writeString(version);
        dest.writeString(downloadUrl);
        dest.writeString(provider);
        dest.writeString(size);
        dest.writeString(md5);
        dest.writeString(autoDownload);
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

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getProvider() {
        return provider;
    }

    public String getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getAutoDownload() {
        return autoDownload;
    }
}
