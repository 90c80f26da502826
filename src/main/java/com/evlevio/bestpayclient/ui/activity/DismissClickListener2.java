/*
 * Button handler that only dismisses the clicked dialog; it never calls removeDialog or touches
 * any activity state.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    DismissClickListener2(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
