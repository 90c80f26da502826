package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Chooses another way to recharge. */
public class Call11888OtherPayListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    Call11888OtherPayListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(55);
    }
}
