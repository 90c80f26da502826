/*
 * Closes the dialog the button belongs to by calling its dismiss method; it does not call
 * removeDialog, as the activity's id-based listeners do.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    DismissClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
