package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the download failure note. */
public class DownloadFailedListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    DownloadFailedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(81);
    }
}
