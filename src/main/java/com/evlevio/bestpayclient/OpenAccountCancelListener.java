package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Declines opening the account. */
public class OpenAccountCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    OpenAccountCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(51);
    }
}
