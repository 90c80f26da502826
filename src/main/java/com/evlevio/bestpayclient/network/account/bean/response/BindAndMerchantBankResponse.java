/*
 * Gson target for a reply with an error code, an error message and two BindCardInfo lists, one
 * under BINDINFOLIST and one under MERCHANTBANKLIST.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BindAndMerchantBankResponse {
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMsg;
    /**
     * A list stays null, not empty, when the reply omits its key.
     */
    @SerializedName("BINDINFOLIST")
    private List<BindCardInfo> bindInfoList;
    @SerializedName("MERCHANTBANKLIST")
    private List<BindCardInfo> merchantBankList;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<BindCardInfo> getBindInfoList() {
        return bindInfoList;
    }

    public List<BindCardInfo> getMerchantBankList() {
        return merchantBankList;
    }
}
