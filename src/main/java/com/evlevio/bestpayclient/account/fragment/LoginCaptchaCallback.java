/*
 * Handles the reply to a captcha request for the password login fragment. On success it stores the
 * returned phone number on the fragment and passes the verify image to showVerifyImage. On failure
 * it shows the server message in a short toast.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;

class LoginCaptchaCallback extends ResultCallback<BusinessVerifyResponse> {
    final LoginByPwdFragment fragment;

    LoginCaptchaCallback(final LoginByPwdFragment fragment) {
        this.fragment = fragment;
    }

    public void onCaptchaSuccess(BusinessVerifyResponse response) {
        fragment.phoneNo = response.getPhoneNo();
        String verifyImage = response.getVerifyImage();
        fragment.showVerifyImage(verifyImage);
    }

    @Override
    public void failed(String code, String msg) {
        Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(BusinessVerifyResponse o) {
        onCaptchaSuccess(o);
    }
}
