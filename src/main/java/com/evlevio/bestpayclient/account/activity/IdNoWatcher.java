package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * ID number field: shows its delete button while not empty and refreshes OK.
 */
class IdNoWatcher implements TextWatcher {
    final FindLoginPwdByIDActivity activity;

    IdNoWatcher(FindLoginPwdByIDActivity host) {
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
        activity.deleteIdButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.updateOkButton(false);
    }
}
