/*
 * When dialog 1014 is cancelled, this removes it from the activity, so the next showDialog(1014)
 * builds it again.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class CallCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    CallCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1014);
    }
}
