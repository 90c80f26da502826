package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Leaves the bank's page without paying: the payment screen takes it as cancelled. */
public class ChoiceNeutralListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    ChoiceNeutralListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1);
        activity.setResult(2);
        activity.finish();
    }
}
