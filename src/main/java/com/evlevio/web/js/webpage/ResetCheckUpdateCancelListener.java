/*
 * Cancel listener that clears isCheckUpdate, so MainHandler's later update-check results no longer
 * show their dialogs.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class ResetCheckUpdateCancelListener implements DialogInterface.OnCancelListener {

    final JsActivity activity;

    ResetCheckUpdateCancelListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.isCheckUpdate = false;
    }
}
