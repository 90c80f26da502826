/*
 * Fills the registration verification code field with an SMS code as soon as it arrives, replacing
 * whatever text the field holds.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.util.SmsCodeCallback;

/**
 * 短信验证码接收回调
 */

class RegisterTextCallback implements SmsCodeCallback {

    final AccountRegisterActivity activity;

    RegisterTextCallback(AccountRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.verificationCodeFragment.codeEditText.setText(code);
    }
}
