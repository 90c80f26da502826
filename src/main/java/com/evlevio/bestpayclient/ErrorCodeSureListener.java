package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the error-code note. */
public class ErrorCodeSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    ErrorCodeSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(44);
    }
}
