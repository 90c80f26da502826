package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Password locked: the payment ends as failed. */
public class PswLockedListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PswLockedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(68);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
