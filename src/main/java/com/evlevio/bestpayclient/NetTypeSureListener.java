package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the network type note. */
public class NetTypeSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    NetTypeSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(15);
    }
}
