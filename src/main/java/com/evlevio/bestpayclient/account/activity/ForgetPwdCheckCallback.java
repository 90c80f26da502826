/*
 * Handles the account-check response. On success, loading is hidden and the whole response goes to
 * onAccountChecked; its error code is not inspected here. A transport failure hides loading and
 * shows its message in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeCheckResponse;

class ForgetPwdCheckCallback extends ResultCallback<VerifyCodeCheckResponse> {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdCheckCallback(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    public void handleCheckResult(VerifyCodeCheckResponse response) {
        activity.hideLoading();
        activity.onAccountChecked(response);
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(VerifyCodeCheckResponse obj) {
        handleCheckResult(obj);
    }
}
