/*
 * Receives the result of the auto login that BufferActivity starts in onCreate; only a successful
 * login has any effect.
 */
package com.evlevio.bestpayclient.ui.activity;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.util.AutoLogin;

class AutoLoginCallback implements AutoLogin.LoginResult {
    final BufferActivity activity;

    AutoLoginCallback(BufferActivity bufferActivity) {
        this.activity = bufferActivity;
    }

    @Override
    public void LoginFailed(String msg) {
    }

    @Override
    public void LoginSuccess() {
        // Tags this device in JPush with the product number from AccountPrefs, which onCreate sets
        // before the login begins.
        JPushInterface.setAlias(this.activity.getApplicationContext(), this.activity.sharedpreferencesUtil.getProductNo(), null);
    }

    @Override
    public void LoginDateInvalid() {
    }
}
