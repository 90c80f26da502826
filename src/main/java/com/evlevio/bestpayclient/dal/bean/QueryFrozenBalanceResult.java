/*
 * Reads the BALANCE object of a response into a FrozenBalanceBean. Gson expects an object under
 * that key and leaves the field null when the key is absent.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class QueryFrozenBalanceResult extends HttpResult{
    @SerializedName("BALANCE")
    private FrozenBalanceBean frozenBalanceInfo;

    public FrozenBalanceBean getFrozenBalanceInfo() {
        return frozenBalanceInfo;
    }

    public void setFrozenBalanceInfo(FrozenBalanceBean frozenBalanceInfo) {
        this.frozenBalanceInfo = frozenBalanceInfo;
    }
}
