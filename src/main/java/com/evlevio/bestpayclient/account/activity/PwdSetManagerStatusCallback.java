/*
 * Runs after the login-state check before the security answer query. On success it calls
 * queryUserSecurityAnswer. Unlike PwdSetManagerCheckCallback, any failure, whatever its code,
 * sends the user to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

/**
 * 验证可登录回调
 */

class PwdSetManagerStatusCallback extends ResultCallback<UserInfoResponse> {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerStatusCallback(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }


    public void handleStatusResponse(UserInfoResponse t) {
        activity.queryUserSecurityAnswer();
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.gotoLogin();
    }

    @Override
    public void success(UserInfoResponse o) {
        handleStatusResponse(o);
    }
}
