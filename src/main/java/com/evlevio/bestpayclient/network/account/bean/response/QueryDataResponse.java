/*
 * Gson target for an error code and message, plus a single QueryData object under DATALIST.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class QueryDataResponse {
    @SerializedName("ERRORCODE")
    private String errorCode;
    /**
     * DATALIST decodes to one object, so the JSON must hold an object here. Gson rejects an array
     * at this key.
     */
    @SerializedName("DATALIST")
    private QueryData dataList;
    @SerializedName("ERRORMSG")
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public QueryData getDataList() {
        return dataList;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
