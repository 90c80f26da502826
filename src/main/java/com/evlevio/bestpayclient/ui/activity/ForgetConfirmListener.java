package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

/**
 * "Forgot the gesture password" confirmed: the gesture and the session are wiped and the login
 * screen opens in its forgot-password mode.
 */
class ForgetConfirmListener implements DialogInterface.OnClickListener {
    final Account_GestureSetPwd activity;

    ForgetConfirmListener(Account_GestureSetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 2 is Account_GestureSetPwd.DIALOG_FORGET
        activity.removeDialog(2);
        activity.clearGesture(activity.lockPatternUtils);
        activity.actionAccount(false, true);
        activity.finish();
    }
}
