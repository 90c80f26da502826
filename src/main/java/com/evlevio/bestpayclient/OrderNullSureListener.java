package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** The order lacks its number: the payment ends as failed. */
public class OrderNullSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    OrderNullSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(19);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
