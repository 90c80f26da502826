/*
 * Bridges the password input dialog to the pay-settings page. On negative, the dialog closes and
 * the views are redrawn. On positive, the dialog closes, loading is shown, and the entered secret
 * is stored before the free-password update runs.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.commonui.passinput.PassInputCallback;
import com.evlevio.commonui.passinput.PassResult;

/**
 * 密码输入对话框回调
 */

class PaySetPasswordDialogCallback implements PassInputCallback {
    final AccountPaySetActivity activity;

    PaySetPasswordDialogCallback(AccountPaySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void negativeClick() {
        activity.dismissPasswordDialog();
        activity.refreshPaySetView();
    }

    @Override
    public void positiveClick(PassResult result) {
        activity.dismissPasswordDialog();
        activity.showDefaultLoading();
        // The stored value is the session key followed directly by the password, with no
        // separator, and it is written to the activity field before updateFreePassword is called.
        activity.freePassword = result.getSessionKey() + result.getPassword();
        activity.updateFreePassword();
    }
}
