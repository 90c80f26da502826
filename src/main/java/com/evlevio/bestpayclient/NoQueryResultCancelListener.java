package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'no result' note. */
public class NoQueryResultCancelListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    NoQueryResultCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(7);
    }
}
