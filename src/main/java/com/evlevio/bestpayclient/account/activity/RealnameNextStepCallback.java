/*
 * After a user-info request succeeds, continues the verification flow chosen by accountStatusCode:
 * 1 loads the authorization status, 2 submits the verification, and any other value does nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class RealnameNextStepCallback extends ResultCallback<UserInfoResponse> {
	final RealnameVerifyActivity activity;

	RealnameNextStepCallback(RealnameVerifyActivity activity) {
		this.activity = activity;
	}

	public void onNextStep(UserInfoResponse userInfoResponse) {
		switch (activity.accountStatusCode) {
			case 1:
				activity.loadAuthStatus();
				break;
			case 2:
				activity.commitVerify();
				break;
		}
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		// Only these two error codes send the user to login; any other failure is ignored and
		// shows no message.
		if ("100003".equals(errorCode) || "100006".equals(errorCode)) {
			activity.gotoLogin();
		}
	}

	@Override
	public void success(UserInfoResponse response) {
		onNextStep(response);
	}
}
