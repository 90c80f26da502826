/*
 * OK handler for the network error dialog: it dismisses the dialog and finishes the activity only
 * when built with true. showRetryDialog passes false, so the screen stays. Unlike
 * ConfirmCallbackListener it never runs the refresh callback.
 */
package com.evlevio.bestpayclient.account.base;

import android.content.DialogInterface;

class NetErrorConfirmListener implements android.content.DialogInterface.OnClickListener {

    final AccountBaseActivity activity;
    final boolean finishOnConfirm;

    NetErrorConfirmListener(AccountBaseActivity activity, boolean finishOnConfirm) {
        this.activity = activity;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (finishOnConfirm) {
            activity.finish();
        }
    }
}
