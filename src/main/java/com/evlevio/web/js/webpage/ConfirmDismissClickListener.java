/*
 * Dialog button handler that only dismisses the dialog it belongs to, whatever button index it
 * receives.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class ConfirmDismissClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    ConfirmDismissClickListener(JsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
