package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the discount failure note. */
public class DiscountFailedCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DiscountFailedCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(39);
    }
}
