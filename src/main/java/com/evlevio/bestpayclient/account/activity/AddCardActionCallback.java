/*
 * Runs one follow-up request on AddBindCardActivity after a user-info response succeeds, chosen by
 * actionType; the response body is not read. Failures matter only for two codes, which send the
 * user to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class AddCardActionCallback extends ResultCallback<UserInfoResponse> {
    final AddBindCardActivity activity;
    final int actionType;

    AddCardActionCallback(AddBindCardActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    public void handleResponse(UserInfoResponse response) {
        // Types 1 to 4 pick queryFinancingInfo, queryCardList, submitBindCard(pendingCardNo) or
        // queryCardInfo; any other value does nothing.
        if (actionType == 1) {
            activity.queryFinancingInfo();
        } else if (actionType == 2) {
            activity.queryCardList();
        } else if (actionType == 3) {
            activity.submitBindCard(activity.pendingCardNo);
        } else if (actionType == 4) {
            activity.queryCardInfo();
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        // Any other failure code is ignored here.
        if ("100006".equals(responseCode) || "100003".equals(responseCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse obj) {
        handleResponse(obj);
    }
}
