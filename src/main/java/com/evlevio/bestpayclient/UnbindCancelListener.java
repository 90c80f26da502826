package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Keeps the card bound. */
public class UnbindCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    UnbindCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(64);
    }
}
