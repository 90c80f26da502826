package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Same keys as BaseResponse, but extends PlainResponse, so it is not a BaseResponse subtype.
 */
public class ErrorResponse extends PlainResponse {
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
