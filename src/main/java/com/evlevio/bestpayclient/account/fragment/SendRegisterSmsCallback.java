/*
 * Handles the reply to the first registration SMS request. Success stores the returned telephone
 * on the fragment, submits the phone step, closes dialog 0, shows a toast and logs an analytics
 * event through TalkingDataBridge. Failure closes dialog 0, then shows dialog 1 for code 110001
 * and a toast with the server message for any other code.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;
import com.evlevio.util.TalkingDataBridge;

class SendRegisterSmsCallback extends ResultCallback<BusinessVerifyResponse> {
    final RegisterPhoneNumInputFragment fragment;

    SendRegisterSmsCallback(final RegisterPhoneNumInputFragment fragment) {
        this.fragment = fragment;
    }

    public void onSendSuccess(BusinessVerifyResponse t) {
        fragment.telephone = t.getTelephone();
        fragment.submitPhone();
        fragment.dismissDialog(0);
        Toast.makeText(fragment.getActivity(), "下发短信成功", Toast.LENGTH_SHORT).show();
        TalkingDataBridge.onEventWithLabel("注册", "获取短信验证码成功");
    }

    @Override
    public void failed(String code, String msg) {
        fragment.dismissDialog(0);
        if ("110001".equals(code)) {
            fragment.showDialog(1);
        } else {
            Toast.makeText(fragment.getActivity(), "下发短信失败" + msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void success(BusinessVerifyResponse o) {
        onSendSuccess(o);
    }
}
