package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.AccountCheckResponse;

/**
 * Account check result. All decisions are made in onAccountChecked.
 */
class ForgetPwdCheckCallback extends ResultCallback<AccountCheckResponse> {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdCheckCallback(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    public void handleCheckResult(AccountCheckResponse response) {
        // Loading is hidden before handing over, so onAccountChecked starts with it off.
        activity.hideLoading();
        activity.onAccountChecked(response);
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(AccountCheckResponse obj) {
        handleCheckResult((AccountCheckResponse)obj);
    }
}
