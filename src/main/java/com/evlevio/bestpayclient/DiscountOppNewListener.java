package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the new discount note. */
public class DiscountOppNewListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DiscountOppNewListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(43);
    }
}
