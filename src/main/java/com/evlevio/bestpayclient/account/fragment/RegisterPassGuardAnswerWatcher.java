package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Security answer field: refreshes the next button on every edit.
 */
class RegisterPassGuardAnswerWatcher implements TextWatcher {
    final RegisterPassGuardFragment fragment;

    RegisterPassGuardAnswerWatcher(RegisterPassGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextButtonState();
    }
}
