/*
 * Dialog button handler for AccountForgetPayPwdByQueRealNameActivity that only removes dialog 1,
 * leaving the user on the same screen, unlike the finishing variant.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    DismissDialogClickListener(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1);
    }
}
