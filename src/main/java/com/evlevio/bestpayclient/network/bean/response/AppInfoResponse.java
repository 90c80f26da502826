package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class AppInfoResponse extends BaseResponse {

    @SerializedName("checkMd5")
    private String checkMd5;

    @SerializedName("classId")
    private String classId;

    @SerializedName("className")
    private String className;

    @SerializedName("downloadCount")
    private String downloadCount;

    @SerializedName("fileSize")
    private String fileSize;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("name")
    private String name;

    @SerializedName("uploadTime")
    private String uploadTime;

    public String getCheckMd5() {
        return checkMd5;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
