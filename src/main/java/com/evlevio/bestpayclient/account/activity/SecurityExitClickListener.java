/*
 * Dismisses the dialog and then finishes AccountSecurityActivity for any button, since the button
 * index is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class SecurityExitClickListener implements DialogInterface.OnClickListener {
    final AccountSecurityActivity activity;

    SecurityExitClickListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
