/*
 * Base for replies that carry ERRORCODE and ERRORMSG. Subclasses inherit both and read them only
 * through these getters, since the fields are private.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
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
