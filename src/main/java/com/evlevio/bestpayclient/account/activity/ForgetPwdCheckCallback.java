package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BlankResponseNine;

/**
 * Account check result. All decisions are made in onAccountChecked.
 */
class ForgetPwdCheckCallback extends ResultCallback<BlankResponseNine> {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdCheckCallback(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    public void handleCheckResult(BlankResponseNine response) {
        // Loading is hidden before handing over, so onAccountChecked starts with it off.
        activity.hideLoading();
        activity.onAccountChecked(response);
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(BlankResponseNine obj) {
        handleCheckResult(obj);
    }
}
