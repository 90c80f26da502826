package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Plugin update dialog cancelled. */
public class UpdateCancelListener implements DialogInterface.OnCancelListener {

    final PaymentActivity activity;

    UpdateCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(70);
    }
}
