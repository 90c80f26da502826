/*
 * Confirm handler for dialog 4. It dismisses the dialog first, then lets the hosting activity
 * react through onDialogFourConfirm.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogFourClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogFourClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(4);
        fragment.activity.onDialogFourConfirm();
    }
}
