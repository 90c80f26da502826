/*
 * Re-validates the image captcha on every text change, so the submit button can be enabled as soon
 * as the fourth character is typed without waiting for focus loss.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 图形验证码输入框监听
 */
class ImageCodeWatcher implements TextWatcher {

    final AccountForgetPayPwdByQueRealNameActivity activity;

    ImageCodeWatcher(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.imageCodeEdit.getText())
                && (4 == activity.imageCodeEdit.getText().length())) {
            activity.imageErrorView.setVisibility(View.GONE);
            activity.smsValid = true;
        } else {
            // On failure the error label is not shown here. Only the focus listener reveals it, so
            // partial input shows no error while the user is typing.
            activity.smsValid = false;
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
