package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the network settings. */
public class NetworkSettingListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    NetworkSettingListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(16);
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
