/*
 * Button handler for dialog 3 that dismisses it without resetting the repository, unlike the retry
 * handler for the same dialog.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogThreeClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogThreeClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(3);
    }
}
