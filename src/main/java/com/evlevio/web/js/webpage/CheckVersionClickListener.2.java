package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class CheckVersionClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    CheckVersionClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the version check starts with this dialog already closed.
        dialog.dismiss();
        activity.checkUpdate.checkVersion();
    }
}
