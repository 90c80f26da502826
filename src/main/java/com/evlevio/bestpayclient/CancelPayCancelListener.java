package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Goes on paying. */
public class CancelPayCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    CancelPayCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(30);
    }
}
