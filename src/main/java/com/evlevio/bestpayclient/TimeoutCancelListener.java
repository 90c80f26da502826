package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Session expired and no new login: the payment ends as failed. */
public class TimeoutCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    TimeoutCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(80);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
