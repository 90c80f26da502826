package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the note dialog. */
public class AlertMsgSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    AlertMsgSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(54);
    }
}
