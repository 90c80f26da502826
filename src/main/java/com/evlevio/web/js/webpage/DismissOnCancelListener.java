/*
 * Cancel listener that dismisses the dialog when it is cancelled, for example by the back key.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    final JsActivity activity;

    DismissOnCancelListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
