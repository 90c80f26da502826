package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** Closes the note on the order's state; the bank's page stays for paying. */
public class MessageSureListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    MessageSureListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(3);
    }
}
