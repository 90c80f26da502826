/*
 * Extends BaseResponse with a tradable amount and a TRANSFERTEXT3 text, both kept as the raw
 * strings Gson reads.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TradableAmountResponse extends BaseResponse {
    /**
     * Must be parsed before any arithmetic, and is null when the key is missing.
     */
    @SerializedName("TRADABLEAMOUNT")
    private String tradableAmount;
    @SerializedName("TRANSFERTEXT3")
    private String transferText3;

    public String getTradableAmount() {
        return tradableAmount;
    }

    public String getTransferText3() {
        return transferText3;
    }
}
