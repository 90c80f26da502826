/*
 * Button of dialog 1015: it removes the dialog, finishes this activity, then calls
 * gotoIndexActivity; finish only requests the close, so the following call still runs.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class GotoIndexClickListener implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    GotoIndexClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(1015);
        activity.finish();
        activity.gotoIndexActivity();
    }

}
