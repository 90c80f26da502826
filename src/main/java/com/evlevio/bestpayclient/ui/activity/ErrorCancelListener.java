/*
 * When dialog 1013 is cancelled, this removes it, so it is rebuilt rather than reused the next
 * time showDialog(1013) runs.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ErrorCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    ErrorCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1013);
    }
}
