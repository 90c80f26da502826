package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * SMS code field: shows its delete button while not empty.
 */
class FindPwdByIdSmsWatcher implements TextWatcher {
    final FindLoginPwdByIDActivity activity;

    FindPwdByIdSmsWatcher(FindLoginPwdByIDActivity host) {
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
        activity.deleteSmsButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
