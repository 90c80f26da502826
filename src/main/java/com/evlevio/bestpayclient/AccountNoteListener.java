package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** The order is paid: ends the page, telling the payment screen so. */
public class AccountNoteListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    AccountNoteListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(6);
        activity.setResult(0);
        activity.finish();
    }
}
