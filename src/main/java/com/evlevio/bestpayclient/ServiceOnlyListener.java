package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'card type not supported' note. */
public class ServiceOnlyListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    ServiceOnlyListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(66);
    }
}
