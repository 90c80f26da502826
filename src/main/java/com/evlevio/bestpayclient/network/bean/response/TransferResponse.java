/*
 * Reads ERRORCODE and ERRORMSG itself, since PlainResponse declares neither. Either getter returns
 * null when its key is missing.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class TransferResponse extends PlainResponse{

	/**
     * 响应代码
     */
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
