/*
 * Replays one step of AccountForgetPayPwdByQueRealNameActivity after a user-info refresh. Step 1
 * fetches the image code, step 2 the security question, step 3 sends the SMS code and step 4
 * submits the reset, matching the handleResult numbers used by the other callbacks. On failure,
 * only code 100006 gets a reaction, which goes to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class StepResponseCallback extends ResultCallback<UserInfoResponse> {
    final AccountForgetPayPwdByQueRealNameActivity activity;
    final int step;

    StepResponseCallback(AccountForgetPayPwdByQueRealNameActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    
    public void handleResponse(UserInfoResponse resp) {
        // Step values outside 1 to 4 fall through every branch and do nothing.
        if (1 == step) {
            activity.fetchImageCode();
        } else if (2 == step) {
            activity.fetchSecurityQuestion();
        } else if (3 == step) {
            activity.sendSmsCode();
        } else if (4 == step) {
            activity.submitReset();
        }
    }
    
    @Override
    public void failed(String resultCode, String description) {
        if ("100006".equals(resultCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse resp) {
        handleResponse(resp);
    }
}
