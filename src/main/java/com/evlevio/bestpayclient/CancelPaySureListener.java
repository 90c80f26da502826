package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Gives up the payment. */
public class CancelPaySureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    CancelPaySureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(30);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
