package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the storage error note. */
public class SdcardErrorListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    SdcardErrorListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(601);
    }
}
