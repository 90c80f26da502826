/*
 * When dialog 1017 is cancelled, this removes it without opening anything, unlike the dialog's
 * button handler.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class MoreCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    MoreCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1017);
    }
}
