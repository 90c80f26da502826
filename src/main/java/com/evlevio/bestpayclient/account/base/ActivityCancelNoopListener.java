/*
 * Cancel listener for the activity's loading dialog that does nothing; the activity it holds is
 * never read.
 */
package com.evlevio.bestpayclient.account.base;

import android.content.DialogInterface;

class ActivityCancelNoopListener implements DialogInterface.OnCancelListener {

    final AccountBaseActivity activity;

    ActivityCancelNoopListener(AccountBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
