/*
 * Keeps the SMS code flag current on each edit, so the submit button reacts as soon as the sixth
 * character is entered rather than on blur.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 短信验证码输入监听
 */
class SmsCodeWatcher implements TextWatcher {

    final AccountForgetPayPwdByQueRealNameActivity activity;

    SmsCodeWatcher(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.smsCodeEdit.getText())
                && (6 == activity.smsCodeEdit.getText().toString()
                        .length())) {
            activity.idValid = true;
            activity.smsErrorView.setVisibility(View.GONE);
        } else {
            // On failure the flag is cleared but the error label is left as it is. Only the focus
            // listener makes the label visible.
            activity.idValid = false;
        }
        activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }
}
