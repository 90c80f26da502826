/*
 * Cancelling dialog 150209 removes it and calls startTimer instead of closing the activity, so the
 * screen carries on after the dialog is dismissed.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class FreePwdCancelListener implements DialogInterface.OnCancelListener {
    final BarCodeActivity activity;

    FreePwdCancelListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(150209);
        activity.startTimer();
    }
}
