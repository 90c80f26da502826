/*
 * The success action depends on the step fixed at construction. Step 1 reloads the card list, step
 * 2 repeats verifyCard with the activity's lastCardId, and any other step does nothing. Failures
 * with code "100006" or "100003" send the user to login; other failure codes get no response.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class FinancingCardsActionCallback extends ResultCallback<UserInfoResponse> {
    final FinancingCardsInfoActivity activity;
    final int step;

    FinancingCardsActionCallback(FinancingCardsInfoActivity host, int i) {
        activity = host;
        step = i;
    }

    public void handleResult(UserInfoResponse response) {
        if (1 == step) {
            // pendingAdd chooses the fetch: "08" with true when it is set, otherwise "04" with
            // false.
            if (activity.pendingAdd) {
                activity.fetchCards("08", true);
            } else {
                activity.fetchCards("04", false);
            }
        } else if (2 == step) {
            activity.verifyCard(activity.lastCardId);
        }
    }

    public void failed(String code, String message) {
        if ("100006".equals(code) || "100003".equals(code)) {
            activity.gotoLogin();
        }
    }

    public void success(UserInfoResponse obj) {
        handleResult(obj);
    }
}
