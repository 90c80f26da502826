package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Plugin download dialog cancelled. */
public class PluginDownloadCancelListener implements DialogInterface.OnCancelListener {

    final PaymentActivity activity;

    PluginDownloadCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(603);
    }
}
