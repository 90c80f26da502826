/*
 * Wraps a caller's callback for a user info request. On success it stores the login result in
 * AccountService, using the session manager's login type and product number, and then forwards the
 * response. On failure it calls showCommonUi for two specific codes and then always forwards the
 * code and message.
 */
package com.evlevio.bestpayclient.account.manager;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class WrappedServiceCallback extends ResultCallback<UserInfoResponse> {

    final AccountService service;
    final ResultCallback callback;

    WrappedServiceCallback(AccountService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleSuccess(UserInfoResponse response) {
        // The login result is saved before the caller's callback runs.
        this.service.saveLoginResult(this.service.sessionManager.getLoginType(), this.service.sessionManager.getProductNo(), response);
        this.callback.success(response);
    }

    @Override
    public void failed(String code, String message) {
        // Only these two codes trigger showCommonUi; any other code goes straight to the caller.
        if ("100006".equals(code) || "100003".equals(code)) {
            this.service.showCommonUi();
        }
        this.callback.failed(code, message);
    }

    @Override
    public void success(UserInfoResponse response) {
        this.handleSuccess(response);
    }
}
