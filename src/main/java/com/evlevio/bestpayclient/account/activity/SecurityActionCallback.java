/*
 * After a successful user-info response it runs queryUserInfo (type 1) or loadSecurityList (type
 * 2) on AccountSecurityActivity; other types do nothing, and the response body is not read.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class SecurityActionCallback extends ResultCallback<UserInfoResponse> {
    final AccountSecurityActivity activity;
    final int actionType;

    SecurityActionCallback(AccountSecurityActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    public void handleResponse(UserInfoResponse response) {
        if (actionType == 1) {
            activity.queryUserInfo();
        } else if (actionType == 2) {
            activity.loadSecurityList();
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        // Unlike AddCardActionCallback, every failure code leads to gotoLogin.
        activity.gotoLogin();
    }

    @Override
    public void success(UserInfoResponse obj) {
        handleResponse(obj);
    }
}
