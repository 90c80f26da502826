/*
 * Callback for a user-info request. On success it resumes the step held in action: 1 submits the
 * reset request built from the screen's fields, 2 sends the SMS code, and any other value does
 * nothing. The only failure it handles is code 100006, by going to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ForgetPayPwdByIdActionCallback extends ResultCallback<UserInfoResponse> {
	final AccountForgetPayPwdByIdActivity activity;
	final int action;

	ForgetPayPwdByIdActionCallback(AccountForgetPayPwdByIdActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void success(UserInfoResponse result) {
		handleActionResult(result);
	}
	
	public void handleActionResult(UserInfoResponse result) {
		if(1 == action) {
			// Spaces are stripped and letters upper-cased, so the formatted entry 123456 78901234
			// 567x is sent as 12345678901234567X.
			activity.submitResetRequest(activity.accountNumber, "", SpaceUtil.removeSpaces(activity.idNoEdit.getText()
					.toString()).toUpperCase(), "", activity.smsCodeEdit.getText().toString());
		} else if(2 == action) {
			activity.sendSmsCode();
		}
	}

	@Override
	public void failed(String code, String message) {
		if("100006".equals(code)) {
			activity.gotoLogin();
		}
	}
}
