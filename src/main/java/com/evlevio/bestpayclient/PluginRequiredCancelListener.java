package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Declines the plugin download. */
public class PluginRequiredCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PluginRequiredCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(602);
    }
}
