/*
 * Reads the lowercase errorCode key, not ERRORCODE, and an info array of ErrorInfo. There is no
 * message field.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoResponse extends PlainResponse {

    /**
     * 错误码
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("info")
	private List<ErrorInfo> info;

    public String getErrorCode() {
        return errorCode;
    }

    public List<ErrorInfo> getInfo() {
        return info;
    }
}
