package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the discount granted note. */
public class DiscountOppOkListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DiscountOppOkListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(42);
    }
}
