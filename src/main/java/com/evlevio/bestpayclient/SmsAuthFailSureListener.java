package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the SMS code failure note; the code can be asked for again. */
public class SmsAuthFailSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    SmsAuthFailSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(26);
        activity.smsManualButton.setEnabled(true);
    }
}
