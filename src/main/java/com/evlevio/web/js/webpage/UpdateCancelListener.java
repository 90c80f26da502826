/*
 * Cancel listener for the update dialog that dismisses it; both the isoptional "0" branch and the
 * other branch do exactly that.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {

    final JsActivity activity;

    UpdateCancelListener(JsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.isoptional.equals("0")) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }

    }
}
