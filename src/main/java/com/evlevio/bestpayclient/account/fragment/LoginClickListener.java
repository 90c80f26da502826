package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginByPwdFragment fragment;

    LoginClickListener(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap on this view clears the clipboard and does nothing else.
     */
    @Override
    public void onClick(View v) {
        fragment.clearClipboard();
    }
}
