package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Password field watcher: refreshes the login button and the clear-password icon.
 */
class PwdTextWatcher implements TextWatcher {
    final LoginByPwdFragment fragment;

    PwdTextWatcher(LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateLoginButton();
        fragment.updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
