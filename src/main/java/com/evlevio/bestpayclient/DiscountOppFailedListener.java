package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'no discount' note. */
public class DiscountOppFailedListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DiscountOppFailedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(41);
    }
}
