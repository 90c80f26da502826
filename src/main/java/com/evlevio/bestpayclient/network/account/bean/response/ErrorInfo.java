/*
 * Gson target for ERRORCODE and ERRORMSG. The fields are package-private, so classes in this
 * package can read them directly.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class ErrorInfo {
    @SerializedName("ERRORCODE")
    String errorCode;
    @SerializedName("ERRORMSG")
    String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
