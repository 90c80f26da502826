/*
 * Extends BaseResponse with the SECRURITYLIST array, each element decoded into a
 * SecurityAnswerName. The field stays null when the key is absent.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecurityQuestionListResponse extends BaseResponse {
    @SerializedName("SECRURITYLIST")
    private List<SecurityAnswerName> securityList;

    public List<SecurityAnswerName> getSecurityList() {
        return securityList;
    }
}
