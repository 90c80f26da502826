/*
 * When dialog 1015 is cancelled, this removes it and stays on the detail screen; only the button
 * leads to the index.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class GotoIndexCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    GotoIndexCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1015);
    }
}
