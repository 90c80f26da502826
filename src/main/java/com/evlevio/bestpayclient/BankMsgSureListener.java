package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the bank note. */
public class BankMsgSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    BankMsgSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(57);
    }
}
