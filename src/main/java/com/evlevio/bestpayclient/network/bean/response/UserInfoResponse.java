/*
 * Holds a user's profile after parsing: login token, session key, name, certificate type and
 * number, location, operator type, last login time, real-name status, password-creation type, and
 * a frozen flag. It extends PlainResponse, so no error keys are read.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends PlainResponse {
    /**
     * This field is a primitive, so a missing frozen key reads as false, while every String field
     * reads as null.
     */
    @SerializedName("frozen")
    private boolean frozen;

    @SerializedName("loginToken")
    private String loginToken;

    @SerializedName("userName")
    private String userName;

    @SerializedName("certNo")
    private String certNo;

    @SerializedName("certType")
    private String certType;

    @SerializedName("location")
    private String location;

    @SerializedName("operatorType")
    private String operatorType;

    @SerializedName("lastLoginTime")
    private String lastLoginTime;

    @SerializedName("sessionKey")
    private String sessionKey;

    /**
     * Status codes stay as raw strings; no values are interpreted here.
     */
    @SerializedName("realNameStatus")
    private String realNameStatus;

    @SerializedName("pwdCreateType")
    private String pwdCreateType;

    public String getPwdCreateType() {
        return pwdCreateType;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getLocation() {
        return location;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public boolean isFrozen() {
        return frozen;
    }
}
