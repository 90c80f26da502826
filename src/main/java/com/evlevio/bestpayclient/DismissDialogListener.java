/*
 * Closes the dialog it is attached to for any button, without changing the activity's state or
 * result.
 */
package com.evlevio.bestpayclient;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    DismissDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
