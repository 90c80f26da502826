/*
 * Extends BaseResponse with resultFlag and errorMsg. Their JSON keys are lower camel case, unlike
 * the upper-case keys elsewhere.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ResultFlagResponse extends BaseResponse {
    @SerializedName("resultFlag")
    private String resultFlag;
    /**
     * Gson matches keys by exact case, so an ERRORMSG key would not fill this field.
     */
    @SerializedName("errorMsg")
    private String errorMsg;

    public String getResultFlag() {
        return resultFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
