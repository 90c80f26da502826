package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Same error keys as ChargeResponse and TransferResponse. Each declares its own copies because
 * PlainResponse is empty.
 */
public class RefundResponse extends PlainResponse{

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
