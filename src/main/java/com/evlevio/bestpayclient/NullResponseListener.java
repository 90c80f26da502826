package com.evlevio.bestpayclient;

import android.content.DialogInterface;

/** No answer to the result query: closes the note; asking again is leaving the page again. */
public class NullResponseListener implements DialogInterface.OnClickListener {

    final WapPayWebView activity;

    NullResponseListener(WapPayWebView activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(7);
    }
}
