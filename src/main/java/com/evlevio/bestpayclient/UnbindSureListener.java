package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Unbinds the card. */
public class UnbindSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    UnbindSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(64);
        PaymentActivity.startUnbind(activity, activity.cardToUnbind);
    }
}
