/*
 * Holds the ERRORCODE and ERRORMSG pair decoded by Gson. With no setters, callers can only read
 * the values through the getters.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class ErrorPairInfo {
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
