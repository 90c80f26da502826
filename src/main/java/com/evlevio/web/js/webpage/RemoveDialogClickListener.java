/*
 * Dialog button listener that calls removeDialog with id 1409011629, so the activity drops that
 * managed dialog and a later showDialog builds it anew.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class RemoveDialogClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    RemoveDialogClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1409011629);
    }
}
