/*
 * Handles the login reply for the phone number given at construction. On success, the stored
 * number and the returned user info are saved and the result goes to handleUserInfo. On failure,
 * loading dialog 0 closes and dialog 1 shows the server message under the key "msg".
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class LoginBySmsVerifyCallback extends ResultCallback<UserInfoResponse> {
	final LoginBySmsFragment fragment;
	final String phoneNumber;
	
	LoginBySmsVerifyCallback(LoginBySmsFragment _login_sms_fragment,
			String _phone_number) {
		this.fragment = _login_sms_fragment;
		this.phoneNumber = _phone_number;
	}
	public void handleResponse(UserInfoResponse elm) {
		// "登录回调"
		if (fragment.isDetached()) {
			return;
		}

		// Token and user info are saved before dialog 0 closes and handleUserInfo runs. A detached
		// fragment skips all of this.
		fragment.loginActivity.saveToken(phoneNumber);
		fragment.loginActivity.saveUserInfo(elm);
		fragment.dismissDialog(0);
		fragment.handleUserInfo(elm);
	}

	@Override
	public void failed(String err_code, String err_msg) {
		// "登录回调"
		if (fragment.isDetached()) {
			return;
		}

		fragment.dismissDialog(0);
		Bundle args = new Bundle();
		args.putString("msg", err_msg);
		fragment.showDialog(1, args);
	}

	@Override
	public void success(UserInfoResponse result) {
		handleResponse(result);
	}
}
