/*
 * Button handler for dialog 1, the message dialog shown on login failures; it only dismisses it.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogOneClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogOneClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(1);
    }
}
