/*
 * Gson target for an error code and message plus TRADELIST. TRADELIST decodes into OrderRecord
 * entries in the order the array lists them.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeListResponse {
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMsg;
    /**
     * Null rather than empty when TRADELIST is absent.
     */
    @SerializedName("TRADELIST")
    private List<OrderRecord> tradeList;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<OrderRecord> getTradeList() {
        return tradeList;
    }
}
