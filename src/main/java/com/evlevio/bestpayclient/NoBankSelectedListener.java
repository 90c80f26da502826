package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'no card selected' note. */
public class NoBankSelectedListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    NoBankSelectedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(63);
    }
}
