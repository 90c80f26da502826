/*
 * Dialog click listener that dismisses the dialog and does nothing else, for any button index.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DismissOnlyClickListener(JsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
