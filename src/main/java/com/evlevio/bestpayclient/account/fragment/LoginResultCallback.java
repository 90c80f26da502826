/*
 * Receives the result of a login for the account given at construction. Success closes dialog 0,
 * stores the user info and account on the activity, and hands off to checkUserInfo. Failure code
 * 404010 shows dialog 5. Other failures, if the fragment is attached, close dialog 0 and show
 * dialog 1 with the server message; code 300001 first reveals the verify-code row and fetches a
 * new code.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;
import android.view.View;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class LoginResultCallback extends ResultCallback<UserInfoResponse> {
    final LoginByPwdFragment fragment;
    final String account;

    LoginResultCallback(final LoginByPwdFragment fragment, final String account) {
        this.fragment = fragment;
        this.account = account;
    }

    /**
     * User info and account are stored on the activity before checkUserInfo(), so that handler can
     * read them.
     */
    public void onLoginSuccess(UserInfoResponse response) {
        if (!fragment.isDetached()) {
            fragment.dismissDialog(0);
            fragment.activity.setUserInfo(response);
            fragment.activity.setAccount(account);
            fragment.checkUserInfo(response);
        }
    }

    @Override
    public void failed(String code, String msg) {
        if ("404010".equals(code)) {
            fragment.dismissDialog(0);
            fragment.showDialog(5);
        } else if (!fragment.isDetached()) {
            fragment.dismissDialog(0);
            if ("300001".equals(code)) {//需要验证码
                // Sets flag and makes the entered account the phoneNo before refreshVerifyCode()
                // is called. Dialog 1 below is still shown for this code.
                fragment.flag = true;
                fragment.verifyCodeLayout.setVisibility(View.VISIBLE);
                fragment.phoneNo = account;
                fragment.refreshVerifyCode();
            }
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            fragment.showDialog(1, bundle);
        }
    }

    @Override
    public void success(UserInfoResponse o) {
        onLoginSuccess(o);
    }
}
