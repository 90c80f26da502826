/*
 * Runs checkPwdMatch with true when the attached view loses focus; gaining focus does nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

/**
 * 失去焦点回调
 */

class ResetPassFocusLossListener implements View.OnFocusChangeListener {
    final AccountResetPassActivity activity;

    ResetPassFocusLossListener(AccountResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkPwdMatch(true);
        }
    }
}
