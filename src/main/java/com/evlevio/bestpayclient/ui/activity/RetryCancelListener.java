/*
 * When dialog 1002 is cancelled, this removes it from the activity, so a later showDialog(1002)
 * builds a new one.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    RetryCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1002);
    }
}
