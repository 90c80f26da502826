package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Declines the optional plugin update. */
public class UpdateCancelButtonListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    UpdateCancelButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(70);
    }
}
