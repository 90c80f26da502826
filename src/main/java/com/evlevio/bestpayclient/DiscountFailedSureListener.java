package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Asks for a discount again. */
public class DiscountFailedSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DiscountFailedSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(39);
        PaymentActivity.requestDiscountOpportunity(activity);
    }
}
