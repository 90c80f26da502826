package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Leaving the bank's page after paying: asks for the payment's result. */
public class ChoiceConfirmListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    ChoiceConfirmListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1);
        activity.showDialog(2);
        activity.queryPayResult(2);
    }
}
