/*
 * Click handler for a dialog button that dismisses the dialog, whichever button was pressed.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    CloseDialogClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
