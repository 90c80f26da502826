/*
 * Callback for a user-info query made from AccountBindCardsActivity: a successful response makes
 * the activity request its card list, failure codes "100006" or "100003" send it to login, and any
 * other failure is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class CardCheckCallback extends ResultCallback<UserInfoResponse> {
    final AccountBindCardsActivity activity;

    CardCheckCallback(AccountBindCardsActivity activity) {
        this.activity = activity;
    }

    public void handleCheckResult(UserInfoResponse response) {
        activity.requestCards();
    }

    public void failed(String code, String message) {
        if ("100006".equals(code) || "100003".equals(code)) {
            activity.gotoLogin();
        }
    }

    public void success(UserInfoResponse obj) {
        handleCheckResult(obj);
    }
}
