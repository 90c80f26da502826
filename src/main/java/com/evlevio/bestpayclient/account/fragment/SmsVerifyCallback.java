/*
 * Handles the result of checking the SMS code in the password-login verify step. Success shows a
 * toast and dismisses the fragment. Failure only shows a toast with the server message and leaves
 * the fragment open.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.EmptyResponse;

class SmsVerifyCallback extends ResultCallback<EmptyResponse> {
    final LoginByPwdVerifySmsFragment fragment;

    SmsVerifyCallback(LoginByPwdVerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    public void onVerifySuccess(EmptyResponse t) {
        Toast.makeText(fragment.getActivity(), "验证短信成功", Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void failed(String code, String msg) {
        Toast.makeText(fragment.getActivity(), "验证短信失败" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(EmptyResponse o) {
        onVerifySuccess(o);
    }
}
