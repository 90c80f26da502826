package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Declines opening the account. */
public class OpenAccountDismissListener implements DialogInterface.OnCancelListener {

    final PaymentActivity activity;

    OpenAccountDismissListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(51);
    }
}
