package com.evlevio.bestpayclient.network.account.bean.response;

import java.io.Serializable;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class AuthStatusResponse extends BaseResponse implements Serializable {

    @SerializedName("ACCOUNTNAME")
    private String accountName;

    @SerializedName("AUTHCOUNT")
    private String authCount;

    @SerializedName("AUTHDATA")
    private String authData;

    @SerializedName("AUTHSTATUS")
    private String authStatus;

    @SerializedName("FAILCOUNT")
    private String failCount;

    @SerializedName("IDNUMBER")
    private String idNumber;

    @SerializedName("IDTYPE")
    private String idType;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("USERNAME")
    private String userName;

    @SerializedName("VERIFYCOUNT")
    private String verifyCount;

    public String getAccountName() {
        return accountName;
    }

    public String getAuthCount() {
        return authCount;
    }

    public String getAuthData() {
        return authData;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getFailCount() {
        return failCount;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifyCount() {
        return verifyCount;
    }

    public String getErrorMsg() {
        return getErrorMessage();
    }
}
