/*
 * Dismisses the dialog, shows the default loading indicator and requests the security question
 * list again through loadSecurityList.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class SecurityRetryClickListener implements DialogInterface.OnClickListener {
    final AccountSecurityActivity activity;

    SecurityRetryClickListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.showDefaultLoading();
        activity.loadSecurityList();
    }
}
