package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Repeated new password field: shows its clear button while not empty and refreshes the confirm button.
 */
class ConfirmPwdTextWatcher implements TextWatcher {
    final AccountModifyLoginPwdActivity activity;

    ConfirmPwdTextWatcher(AccountModifyLoginPwdActivity host) {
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
        activity.clearSendNewPwdButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.validateAll(false);
    }
}
