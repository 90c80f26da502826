package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** The order lacks its amount: the payment ends as failed. */
public class ParamsNullSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    ParamsNullSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(8);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
