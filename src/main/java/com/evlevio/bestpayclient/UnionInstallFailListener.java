package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the 'union pay plugin missing' note. */
public class UnionInstallFailListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    UnionInstallFailListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(59);
    }
}
