package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the Wi-Fi note. */
public class WifiCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    WifiCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(14);
    }
}
