/*
 * Retry handler for dialog 2. It resets the fragment's repository and then dismisses the dialog,
 * with no call to the activity.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogTwoRetryListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogTwoRetryListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.repository.reset();
        fragment.dismissDialog(2);
    }
}
