package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the password format note. */
public class PswFormatCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PswFormatCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2);
    }
}
