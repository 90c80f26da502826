package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Downloads the payment plugin. */
public class PluginRequiredSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PluginRequiredSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(602);
        activity.downloadPlugin(activity.updateUrl, activity.pluginName);
    }
}
