/*
 * Cancel listener that dismisses the dialog it is attached to; the held activity is not consulted
 * when cancelling.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final FinancingCardsInfoActivity activity;

    DismissOnCancelListener(FinancingCardsInfoActivity host) {
        activity = host;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
