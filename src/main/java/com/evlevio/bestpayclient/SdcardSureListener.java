package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the storage note. */
public class SdcardSureListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    SdcardSureListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(13);
    }
}
