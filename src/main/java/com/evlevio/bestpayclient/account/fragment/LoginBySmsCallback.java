/*
 * Handles the reply to an SMS code request made by the SMS login fragment. Success closes loading
 * dialog 0 and starts the resend countdown on sendSmsButton. Failure resets the button text,
 * enables the button again, and shows dialog 4 for code "404010" or dialog 1 with the server
 * message for any other code. Each path stops early once the fragment is detached.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;

/**
 * "获取验证码回调"
 *
 */
class LoginBySmsCallback extends ResultCallback<BusinessVerifyResponse>{

	final LoginBySmsFragment fragment;
	
	LoginBySmsCallback(LoginBySmsFragment _loginBySmsFragment) {
		this.fragment = _loginBySmsFragment;
	}
	
	public void handleResponse(BusinessVerifyResponse response) {
		// "获取验证码回调"
		if (fragment.isDetached()) {
			return;
		}
		fragment.dismissDialog(0);
		fragment.startCountdown(fragment.sendSmsButton);
	}

	@Override
	public void failed(String errCode, String errMsg) {
		// "获取验证码回调"
		if ("404010".equals(errCode)) {
			if (fragment.isDetached()) {
				return;
			}
			fragment.dismissDialog(0);
			fragment.showDialog(4);
			fragment.sendSmsButton.setText(StringResourceIds.shoudong);
			fragment.sendSmsButton.setEnabled(true);
		} else {
			if (fragment.isDetached()) {
				return;
			}
			fragment.sendSmsButton.setText(StringResourceIds.shoudong);
			fragment.sendSmsButton.setEnabled(true);
			fragment.dismissDialog(0);

			// The error text reaches dialog 1 in the bundle under the key "msg".
			Bundle args = new Bundle();
			args.putString("msg", errMsg);
			fragment.showDialog(1, args);
		}
	}

	@Override
	public void success(BusinessVerifyResponse result) {
		handleResponse(result);
	}
	
}
