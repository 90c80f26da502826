package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Takes the plugin update: downloads it. */
public class UpdateForceListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    UpdateForceListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(70);
        PaymentActivity.downloadPluginWithProgress(activity, activity.updateUrl, activity.pluginName);
    }
}
