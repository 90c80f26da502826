/*
 * When dialog 1005, which both request tasks show with errormsg, is cancelled, this removes it so
 * the next show recreates it.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ErrorPageCancelListener implements DialogInterface.OnCancelListener {

    final DiscountDetailActivity activity;

    ErrorPageCancelListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        activity.removeDialog(1005);
    }
}
