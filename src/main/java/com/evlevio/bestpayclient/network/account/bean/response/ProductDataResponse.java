/*
 * Gson target for an error code and message plus a DATAS list. Its entries decode as
 * OperaStatusResponse objects from the shared network bean package.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.OperaStatusResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDataResponse {
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ERRORMSG")
    private String errorMsg;
    /**
     * Null, not empty, when DATAS is absent.
     */
    @SerializedName("DATAS")
    private List<OperaStatusResponse> datas;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<OperaStatusResponse> getDatas() {
        return datas;
    }
}
