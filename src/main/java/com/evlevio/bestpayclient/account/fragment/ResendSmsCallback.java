/*
 * Handles the reply to a resend-SMS request on the verification-code step. Either outcome closes
 * dialog 0. Success starts a new 60-second countdown that ticks once a second and shows a success
 * toast; failure shows a toast with the server message appended.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;

class ResendSmsCallback extends ResultCallback<BusinessVerifyResponse> {
    final RegisterVerificationCodeInputFragment fragment;

    ResendSmsCallback(final RegisterVerificationCodeInputFragment fragment) {
        this.fragment = fragment;
    }

    public void onResendSuccess(BusinessVerifyResponse t) {
        fragment.dismissDialog(0);
        fragment.countDownTimer = new ResendCountDownTimer(fragment, 60000L, 1000L);
        fragment.countDownTimer.start();
        Toast.makeText(fragment.getActivity(), "下发短信成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failed(String code, String msg) {
        fragment.dismissDialog(0);
        Toast.makeText(fragment.getActivity(), "下发短信失败" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(BusinessVerifyResponse o) {
        onResendSuccess(o);
    }
}
