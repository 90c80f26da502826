package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Keeps the app whose signature did not match. */
public class UninstallCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    UninstallCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
