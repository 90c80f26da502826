package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
 * "Forgot the gesture password" dismissed: back to drawing the pattern.
 */
class ForgetCancelListener implements DialogInterface.OnClickListener {
    final Account_GestureSetPwd activity;

    ForgetCancelListener(Account_GestureSetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 2 is Account_GestureSetPwd.DIALOG_FORGET
        activity.removeDialog(2);
    }
}
