/*
 * Handles the cipher-key reply during password login. If the fragment is still attached, the
 * password field is encrypted with the returned rows, and register is called with the captcha
 * code, the key index, the encrypted output, the stored phone number and the login key. A failure
 * closes dialog 0 and shows dialog 1 with the server message.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class LoginKeyCallback extends ResultCallback<QueryResultResponse> {
    final LoginByPwdFragment fragment;
    final String captchaCode;
    final String loginKey;

    LoginKeyCallback(final LoginByPwdFragment fragment, final String captchaCode, final String loginKey) {
        this.fragment = fragment;
        this.captchaCode = captchaCode;
        this.loginKey = loginKey;
    }

    public void onKeyReceived(QueryResultResponse keyResponse) {
        // This is skipped once the fragment is detached, so no views of a screen that has gone
        // away are touched.
        if (!fragment.isDetached()) {
            // The key is set before getOutput1() is read for the register call on the next line.
            fragment.pwdEdit.setCipherKey(keyResponse.getResultRows());
            fragment.register(captchaCode, keyResponse.getResultIndex(), fragment.pwdEdit.getOutput1(),
                    fragment.phoneNo, loginKey);
        }
    }

    @Override
    public void failed(String code, String msg) {
        if (!fragment.isDetached()) {
            fragment.dismissDialog(0);
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            fragment.showDialog(1, bundle);
        }
    }

    @Override
    public void success(QueryResultResponse o) {
        onKeyReceived(o);
    }
}
