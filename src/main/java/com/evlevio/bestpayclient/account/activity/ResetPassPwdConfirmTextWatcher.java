package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Repeated password field: shows its delete button while not empty and refreshes the confirm button.
 */
class ResetPassPwdConfirmTextWatcher implements TextWatcher {
    final AccountResetPassActivity activity;

    ResetPassPwdConfirmTextWatcher(AccountResetPassActivity host) {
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
        activity.delPwdConfirmBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.checkAllInput(false);
    }
}
