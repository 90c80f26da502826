package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** No payment result: the payment ends as failed. */
public class NoQueryResultSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    NoQueryResultSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(7);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
