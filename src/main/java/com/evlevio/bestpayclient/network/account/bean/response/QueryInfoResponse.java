package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class QueryInfoResponse {

    @SerializedName("AUTHNAME")
    private String authName;

    @SerializedName("ERRORCODE")
    private String errorCode;

    @SerializedName("ERRORMESSAGE")
    private String errorMessage;

    @SerializedName("PERSONID")
    private String personId;

    public String getAuthName() {
        return authName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPersonId() {
        return personId;
    }
}
