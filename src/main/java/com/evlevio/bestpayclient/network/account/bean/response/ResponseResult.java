/*
 * Holds a RESPONSECODE and RESPONSECONTENT pair. The fields are public, so the getters and direct
 * access read the same values.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class ResponseResult {
    @SerializedName("RESPONSECODE")
    public String responseCode;
    @SerializedName("RESPONSECONTENT")
    public String responseContent;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseContent() {
        return responseContent;
    }
}
