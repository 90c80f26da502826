/*
 * Callback for the security answer query on the password settings page. On success the response
 * goes to handleSecurityAnswer, which is left to hide loading. On failure loading is hidden and
 * the network error dialog is shown with true, and the server message is dropped.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;

/**
 * 查询回调
 */

class PwdSetManagerQueryCallback extends ResultCallback<SecurityAnswerResponse> {

    final AccountPwdSetManagerActivity activity;

    PwdSetManagerQueryCallback(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }

    public void handleQueryResponse(SecurityAnswerResponse t) {
        activity.handleSecurityAnswer(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(SecurityAnswerResponse o) {
        handleQueryResponse(o);
    }
}
