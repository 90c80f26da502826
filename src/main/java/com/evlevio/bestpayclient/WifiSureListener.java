package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the Wi-Fi settings. */
public class WifiSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    WifiSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(14);
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
