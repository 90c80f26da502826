package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the card number format note. */
public class CardFormatSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    CardFormatSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(27);
    }
}
