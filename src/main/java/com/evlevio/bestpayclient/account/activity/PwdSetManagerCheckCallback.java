/*
 * Runs after the login-state check on the password settings page. On success it calls
 * openUkeyLogin. On failure it only sends the user to login when the code is 100006; other codes,
 * including null, do nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

/**
 * 验证可登录回调
 */

class PwdSetManagerCheckCallback extends ResultCallback<UserInfoResponse> {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerCheckCallback(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }


    public void handleCheckResponse(UserInfoResponse t) {
        activity.openUkeyLogin();
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        if ("100006".equals(errorCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse o) {
        handleCheckResponse(o);
    }
}
