package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'credit cards cannot recharge' note. */
public class CreditNotAllowedListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    CreditNotAllowedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(65);
    }
}
