/*
 * Handles a cancel of a pay-settings dialog, such as the back key or a touch outside it, by
 * dismissing the dialog and asking the owning activity to redraw its pay-setting views.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

/**
 * 对话框取消回调
 */

class PaySetCancelDialogListener implements DialogInterface.OnCancelListener {
    final AccountPaySetActivity activity;

    PaySetCancelDialogListener(AccountPaySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.refreshPaySetView();
    }
}
