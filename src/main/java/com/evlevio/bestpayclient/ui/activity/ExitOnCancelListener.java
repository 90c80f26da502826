/*
 * Cancelling dialog 150126 removes the managed dialog, so a later showDialog builds it afresh, and
 * then finishes BarCodeActivity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    final BarCodeActivity activity;

    ExitOnCancelListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(150126);
        activity.finish();
    }
}
