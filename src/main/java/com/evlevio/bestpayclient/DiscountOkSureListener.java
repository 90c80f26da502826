package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the discount note. */
public class DiscountOkSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DiscountOkSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(38);
    }
}
