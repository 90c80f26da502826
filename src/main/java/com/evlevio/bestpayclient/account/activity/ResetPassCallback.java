/*
 * Continues AccountForgetPayResetPassActivity after a user-info refresh by calling requestReset
 * again, whatever the response holds.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ResetPassCallback extends ResultCallback<UserInfoResponse> {

    final AccountForgetPayResetPassActivity activity;

    ResetPassCallback(AccountForgetPayResetPassActivity activity) {
        this.activity = activity;
    }

    
    public void handleResponse(UserInfoResponse resp) {
        activity.requestReset();
    }

    @Override
    public void failed(String resultCode, String description) {
        // Only 100006 is acted on, redirecting to login. Other failures leave the screen as it is.
        if ("100006".equals(resultCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse resp) {
        handleResponse(resp);
    }
}
