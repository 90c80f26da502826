/*
 * Cancelling dialog 150125 removes the managed dialog, so a later showDialog builds it afresh, and
 * then finishes BarCodeActivity entirely.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class FirstEntryCancelListener implements DialogInterface.OnCancelListener {
    final BarCodeActivity activity;

    FirstEntryCancelListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(150125);
        activity.finish();
    }
}
