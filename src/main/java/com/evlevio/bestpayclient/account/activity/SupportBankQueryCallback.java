/*
 * After a successful user-info response it requests the bank list on AccountSupportBankActivity,
 * choosing the method name and code from isFinancing.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class SupportBankQueryCallback extends ResultCallback<UserInfoResponse> {
    final AccountSupportBankActivity activity;

    SupportBankQueryCallback(AccountSupportBankActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(UserInfoResponse response) {
        if (!activity.isFinancing) {
            // Without financing it calls queryBankList with "02"; with financing it calls
            // queryMerchantBankList with "08".
            activity.queryBankList("queryBankList", "02");
        } else {
            activity.queryBankList("queryMerchantBankList", "08");
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        // Other failure codes are ignored, leaving the screen as it is.
        if ("100006".equals(responseCode) || "100003".equals(responseCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse obj) {
        handleResponse(obj);
    }
}
