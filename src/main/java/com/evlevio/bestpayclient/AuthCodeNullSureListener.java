package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'no SMS code' note. */
public class AuthCodeNullSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    AuthCodeNullSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(23);
    }
}
