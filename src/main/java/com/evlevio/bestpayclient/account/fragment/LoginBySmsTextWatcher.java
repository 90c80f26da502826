package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * SMS code field watcher: refreshes the login button and the delete icon.
 */
class LoginBySmsTextWatcher implements TextWatcher {
    final LoginBySmsFragment fragment;

    LoginBySmsTextWatcher(LoginBySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.refreshLoginButton();
        fragment.refreshDeleteIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
