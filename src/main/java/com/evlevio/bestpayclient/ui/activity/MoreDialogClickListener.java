/*
 * Button of dialog 1017: it removes the dialog first, then opens More_MainActivity with an
 * explicit intent, keeping the detail activity on the back stack.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class MoreDialogClickListener implements DialogInterface.OnClickListener {

    final DiscountDetailActivity activity;

    MoreDialogClickListener(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(1017);
        Intent intent = new Intent(activity, More_MainActivity.class);
        activity.startActivity(intent);
    }

}
