package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the network error note. */
public class NetworkErrorCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    NetworkErrorCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(16);
    }
}
