package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Session expired: logs in again. */
public class TimeoutReloginListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    TimeoutReloginListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(80);
        activity.startLoginActivity();
    }
}
