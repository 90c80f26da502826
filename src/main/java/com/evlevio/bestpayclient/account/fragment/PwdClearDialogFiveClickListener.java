/*
 * Button handler for dialog 5 of the login fragment. It opens the registration flow through
 * goToRegister and then dismisses that dialog.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class PwdClearDialogFiveClickListener implements DialogInterface.OnClickListener {
    final LoginByPwdFragment fragment;

    PwdClearDialogFiveClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.goToRegister();
        fragment.dismissDialog(5);
    }
}
