/*
 * Retry handler for dialog 4. Unlike the retry handlers for dialogs 2 and 3, it dismisses the
 * dialog first and resets the repository afterwards.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdRetryDialogClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdRetryDialogClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(4);
        fragment.repository.reset();
    }
}
