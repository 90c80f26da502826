package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Stays on the bank's page. */
public class ChoiceCancelListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    ChoiceCancelListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1);
    }
}
