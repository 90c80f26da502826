/*
 * Button handler of dialog 1002: it only removes the dialog, and despite the class name it starts
 * no new request.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    RetryClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(1002);
    }
}
