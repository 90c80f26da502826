/*
 * Closes the dialog, then sets result code 2 with an empty intent and finishes the activity, so
 * the caller receives result 2 for this exit.
 */
package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    ExitDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i1 = new Intent();
        activity.setResult(2, i1);
        activity.finish();
    }
}
