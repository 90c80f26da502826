/*
 * Handles the result of verifying the registration SMS code. Success closes dialog 0, shows a
 * toast, finishes the step with success and logs an analytics event. Failure closes dialog 0 and
 * shows dialog 1, ignoring the server code and message.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.EmptyResponse;
import com.evlevio.util.TalkingDataBridge;

class VerifySmsCallback extends ResultCallback<EmptyResponse> {
    final RegisterVerificationCodeInputFragment fragment;

    VerifySmsCallback(final RegisterVerificationCodeInputFragment fragment) {
        this.fragment = fragment;
    }

    public void onVerifySuccess(EmptyResponse t) {
        fragment.dismissDialog(0);
        Toast.makeText(fragment.getActivity(), "验证短信成功", Toast.LENGTH_SHORT).show();
        fragment.finishWithSuccess();
        TalkingDataBridge.onEventWithLabel("注册", "验证短信成功");
    }

    @Override
    public void failed(String code, String msg) {
        fragment.dismissDialog(0);
        fragment.showDialog(1);
    }

    @Override
    public void success(EmptyResponse o) {
        onVerifySuccess(o);
    }
}
