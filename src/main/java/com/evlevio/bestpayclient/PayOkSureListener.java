package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Paid: the payment ends as succeeded. */
public class PayOkSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PayOkSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(130);
        activity.setResult(0, new Intent());
        activity.finish();
    }
}
