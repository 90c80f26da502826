/*
 * Handles the confirm button of a pay-settings dialog: it dismisses the dialog, shows the default
 * loading indicator, and then asks the activity to submit the transfer status.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

/**
 * 对话框确定
 */

class PaySetConfirmClickListener implements DialogInterface.OnClickListener {
    final AccountPaySetActivity activity;

    PaySetConfirmClickListener(AccountPaySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showDefaultLoading();
        activity.submitTransferStatus();
    }
}
