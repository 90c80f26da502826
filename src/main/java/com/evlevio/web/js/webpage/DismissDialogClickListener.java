/*
 * Dialog click listener whose only action is dismissing the clicked dialog, regardless of which
 * button fired.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final JsActivity activity;

    DismissDialogClickListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
