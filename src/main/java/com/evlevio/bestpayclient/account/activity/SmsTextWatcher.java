package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * SMS code field: refreshes the submit button on every edit.
 */
class SmsTextWatcher implements TextWatcher {
    final FindLoginPwdBySmsActivity activity;

    SmsTextWatcher(FindLoginPwdBySmsActivity host) {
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
        activity.updateSubmitState(false);
    }
}
