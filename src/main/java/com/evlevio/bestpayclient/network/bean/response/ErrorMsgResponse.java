package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Same ERRORCODE and ERRORMSG keys as BaseResponse, but typed under PlainResponse.
 */
public class ErrorMsgResponse extends PlainResponse {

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
