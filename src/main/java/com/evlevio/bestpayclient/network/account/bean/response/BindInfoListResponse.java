/*
 * Gson target for an error code and message plus the CardBean entries under BINDINFOLIST.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BindInfoListResponse {
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMsg;
    @SerializedName("BINDINFOLIST")
    private List<CardBean> bindInfoList;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Reads the same field as getErrorMsg, so both names return the ERRORMSG value.
     */
    public String getErrorMessage() {
        return errorMsg;
    }

    public List<CardBean> getBindInfoList() {
        return bindInfoList;
    }
}
