/*
 * When a dialog it is attached to is cancelled, this tells the login fragment's repository to
 * cancel its request in flight.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginByPwdFragment fragment;

    LoginCancelListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.repository.cancelRequest();
    }
}
