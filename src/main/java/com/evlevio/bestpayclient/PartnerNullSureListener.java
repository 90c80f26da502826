package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** The order lacks its merchant: the payment ends as failed. */
public class PartnerNullSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PartnerNullSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(18);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
