/*
 * Callback for a user-info request. On success it continues the step held in action: 1 fetches the
 * security question, 2 sends the SMS code, 3 submits the answer, and any other value does nothing.
 * The only failure it handles is code 100006, by going to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ForgetPayPwdByQueActionCallback extends ResultCallback<UserInfoResponse> {
	final AccountForgetPayPwdByQueActivity activity;
	final int action;

	ForgetPayPwdByQueActionCallback(AccountForgetPayPwdByQueActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void success(UserInfoResponse result) {
		handleStepResult(result);
	}
	
	public void handleStepResult(UserInfoResponse result) {
		if (1 == action) {
			activity.fetchSecurityQuestion();
		} else if (2 == action) {
			activity.sendSmsCode();
		} else if (3 == action) {
			activity.submitAnswer();
		}
	}

	@Override
	public void failed(String code, String message) {
		if("100006".equals(code)) {
			activity.gotoLogin();
		}
	}
}
