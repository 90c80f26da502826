/*
 * OK handler for showAlertDialog's dialog.
 */
package com.evlevio.bestpayclient.account.base;

import android.content.DialogInterface;

class ConfirmCallbackListener implements android.content.DialogInterface.OnClickListener {

    final AccountBaseActivity activity;
    final boolean finishOnConfirm;

    ConfirmCallbackListener(AccountBaseActivity activity, boolean finishOnConfirm) {
        this.activity = activity;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Order is dismiss, then refresh, then finish, so the refresh callback runs even when the
        // activity is about to close.
        dialog.dismiss();
        if (activity.refreshCallback != null) {
            activity.refreshCallback.onRefresh();
        }
        if (finishOnConfirm) {
            activity.finish();
        }
    }
}
