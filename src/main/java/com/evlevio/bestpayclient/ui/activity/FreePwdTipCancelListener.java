/*
 * Cancelling dialog 150210 removes it. It then closes the activity when getIsFirstEntryStatue is
 * true, and otherwise restarts the timer so the screen keeps working.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class FreePwdTipCancelListener implements DialogInterface.OnCancelListener {
    final BarCodeActivity activity;

    FreePwdTipCancelListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(150210);
        if (activity.getIsFirstEntryStatue()) {
            activity.finish();
        } else {
            activity.startTimer();
        }
    }
}
