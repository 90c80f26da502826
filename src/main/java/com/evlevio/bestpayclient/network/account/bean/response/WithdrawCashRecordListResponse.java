/*
 * Extends BaseResponse with COUNTNUM and the RECEIVABLESLIST array, which decodes into
 * WithdrawCashRecordBean entries.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawCashRecordListResponse extends BaseResponse {
    /**
     * The count stays a string read from its own key, and nothing here ties it to the list's size.
     */
    @SerializedName("COUNTNUM")
    private String countNum;
    @SerializedName("RECEIVABLESLIST")
    private List<WithdrawCashRecordBean> receivablesList;

    public String getCountNum() {
        return countNum;
    }

    public List<WithdrawCashRecordBean> getReceivablesList() {
        return receivablesList;
    }
}
