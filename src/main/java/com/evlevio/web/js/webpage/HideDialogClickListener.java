/*
 * Dialog click listener that closes the dialog through dismiss() whenever any of its buttons is
 * pressed.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class HideDialogClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    HideDialogClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
