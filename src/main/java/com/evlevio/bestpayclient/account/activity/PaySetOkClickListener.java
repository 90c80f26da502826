/*
 * Handles the OK button of a pay-settings dialog by dismissing it and redrawing the pay-setting
 * views; unlike the confirm listener, it sends no request.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class PaySetOkClickListener implements DialogInterface.OnClickListener {
    final AccountPaySetActivity activity;

    PaySetOkClickListener(AccountPaySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.refreshPaySetView();
    }
}
