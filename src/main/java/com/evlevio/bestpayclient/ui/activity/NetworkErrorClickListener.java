/*
 * Button handler of dialog 1004: it only removes the dialog, so the user stays on the detail
 * screen and can retry.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class NetworkErrorClickListener implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    NetworkErrorClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(1004);
    }
}
