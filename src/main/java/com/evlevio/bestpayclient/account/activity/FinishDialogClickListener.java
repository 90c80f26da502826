/*
 * Dialog button handler for AccountForgetPayPwdByQueRealNameActivity that removes dialog 2 and
 * then finishes the activity, so this dialog ends the screen rather than allowing another try.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    FinishDialogClickListener(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2);
        activity.finish();
    }
}
