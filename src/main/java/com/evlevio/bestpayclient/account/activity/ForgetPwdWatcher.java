package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the account and image-code fields: the confirm button is enabled only while both
 * are valid.
 */
class ForgetPwdWatcher implements TextWatcher {
    final ForgetLoginPwdActivtity activity;

    ForgetPwdWatcher(ForgetLoginPwdActivtity host) {
        activity = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmButton.setEnabled(activity.isFormValid());
    }
}
