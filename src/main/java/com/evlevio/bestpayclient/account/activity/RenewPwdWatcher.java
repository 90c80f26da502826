package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Repeated new pay password field: shows its clear button while not empty.
 */
class RenewPwdWatcher implements TextWatcher {
    final AccountModifyPayPwdActivity activity;

    RenewPwdWatcher(AccountModifyPayPwdActivity host) {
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
        activity.delRenewPwdBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
