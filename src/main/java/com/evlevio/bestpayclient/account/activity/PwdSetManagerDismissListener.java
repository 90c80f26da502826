/*
 * Click handler that only dismisses its dialog; it holds the activity but never calls it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

/**
 * 弹窗关闭
 */

class PwdSetManagerDismissListener implements DialogInterface.OnClickListener {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerDismissListener(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
