package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the check note. */
public class ForceCheckSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    ForceCheckSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1409011629);
    }
}
