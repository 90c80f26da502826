/*
 * Reports the result of sending an SMS code in the password-login SMS verify step. It shows a
 * short toast on success and a toast with the server message appended on failure; it changes no
 * fragment state.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;

class SmsSendCallback extends ResultCallback<BusinessVerifyResponse> {
    final LoginByPwdVerifySmsFragment fragment;

    SmsSendCallback(LoginByPwdVerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    public void onSendSuccess(BusinessVerifyResponse t) {
        Toast.makeText(fragment.getActivity(), "下发短信成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failed(String code, String msg) {
        Toast.makeText(fragment.getActivity(), "下发短信失败" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(BusinessVerifyResponse o) {
        onSendSuccess(o);
    }
}
