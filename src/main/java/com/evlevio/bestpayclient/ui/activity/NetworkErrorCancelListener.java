/*
 * When dialog 1004, shown by QualificationTask on timeout or bad replies, is cancelled, this
 * removes it from the activity.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class NetworkErrorCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    NetworkErrorCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1004);
    }
}
