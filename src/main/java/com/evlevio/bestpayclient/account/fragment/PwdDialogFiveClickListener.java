/*
 * Button handler for dialog 5 that only dismisses it, leaving the login screen as it was and
 * opening no registration.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdDialogFiveClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdDialogFiveClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissDialog(5);
    }
}
