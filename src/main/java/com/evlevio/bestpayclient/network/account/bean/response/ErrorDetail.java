/*
 * Carries only an error code and message, which Gson reads from ERRORCODE and ERRORMSG. Both stay
 * null if their keys are absent.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
