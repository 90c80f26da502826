package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** The session timed out: ends the page with no result, the payment screen stays. */
public class TimeoutSureListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    TimeoutSureListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(5);
        activity.setResult(1);
        activity.finish();
    }
}
