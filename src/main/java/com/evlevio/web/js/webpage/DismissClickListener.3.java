package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DismissClickListener(JsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog only; no message is sent.
        dialog.dismiss();
    }
}
