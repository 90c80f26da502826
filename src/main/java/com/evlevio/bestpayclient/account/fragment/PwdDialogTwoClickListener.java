/*
 * Confirm handler for dialog 2. It dismisses the dialog, then hands control to the hosting
 * activity's onDialogTwoConfirm.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogTwoClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogTwoClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(2);
        fragment.activity.onDialogTwoConfirm();
    }
}
