package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

/** Session expired note cancelled: the payment ends as failed. */
public class TimeoutDismissListener implements DialogInterface.OnCancelListener {

    final PaymentActivity activity;

    TimeoutDismissListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(80);
        activity.setResult(2, new Intent());
        activity.finish();
    }
}
