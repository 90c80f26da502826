/*
 * Retry handler for dialog 3. It resets the login fragment's repository first and only then
 * dismisses the dialog.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogThreeRetryListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogThreeRetryListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.repository.reset();
        fragment.dismissDialog(3);
    }
}
