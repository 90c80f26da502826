/*
 * Cancel handler for a LoadingDialog in AccountForgetPayPwdByQueRealNameActivity that only
 * dismisses the stored dialog instance. Unlike the choice screen's variant, it keeps the activity
 * open.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

import com.evlevio.commonui.dialog.LoadingDialog;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final AccountForgetPayPwdByQueRealNameActivity activity;
    final LoadingDialog dialog;

    LoadingCancelListener(
            AccountForgetPayPwdByQueRealNameActivity activity,
            LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog1) {
        dialog.dismiss();
    }
}
