/*
 * Carries the withdrawable and available balances as strings exactly as sent, plus BaseResponse's
 * error fields. Nothing here parses them into numbers.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse extends BaseResponse {
    @SerializedName("withdrawBalance")
    private String withdrawBalance; // 可提现余额

    @SerializedName("balance")
    private String balance; // 可用余额


    public String getWithdrawBalance() {
        return withdrawBalance;
    }

    public String getBalance() {
        return balance;
    }
}
