package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the SMS code note. */
public class SmsAuthMsgSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    SmsAuthMsgSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(29);
    }
}
