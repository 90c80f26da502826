/*
 * Finishes the activity it holds when the loading dialog is canceled; showLoadingFinishOnCancel
 * installs it.
 */
package com.evlevio.bestpayclient.account.base;

import android.content.DialogInterface;

class ActivityFinishOnCancelListener implements DialogInterface.OnCancelListener {

    final AccountBaseActivity activity;

    ActivityFinishOnCancelListener(AccountBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
