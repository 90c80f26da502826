/*
 * Dialog button listener that dismisses the dialog on any button press; the which argument is
 * ignored.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissDialogButtonListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DismissDialogButtonListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
