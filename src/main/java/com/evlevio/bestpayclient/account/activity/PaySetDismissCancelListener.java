/*
 * Handles a cancel of a pay-settings dialog by dismissing it and calling refreshPaySetView, so the
 * activity redraws its pay-setting views after the user backs out.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

/**
 * 对话框关闭
 */

class PaySetDismissCancelListener implements DialogInterface.OnCancelListener {
    final AccountPaySetActivity activity;

    PaySetDismissCancelListener(AccountPaySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.refreshPaySetView();
    }
}
