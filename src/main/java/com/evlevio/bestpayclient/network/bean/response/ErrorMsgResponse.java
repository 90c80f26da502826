package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Same ERRORCODE and ERRORMSG keys as BaseResponse, but typed under Response2.
 */
public class ErrorMsgResponse extends Response2 {

    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
