package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** The order is for another number: the payment ends as failed. */
public class ProductMismatchSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    ProductMismatchSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
