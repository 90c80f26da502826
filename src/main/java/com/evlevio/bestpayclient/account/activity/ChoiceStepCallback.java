/*
 * Resumes AccountForgetPayPwdChoiceActivity after a user-info refresh. Step 1 re-requests the
 * security answer with the stored mobile number and user id, and step 2 re-runs
 * submitVerification, matching the queryByType arguments used by the check callbacks.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ChoiceStepCallback extends ResultCallback<UserInfoResponse> {

	final AccountForgetPayPwdChoiceActivity activity;
	final int step;

	ChoiceStepCallback(AccountForgetPayPwdChoiceActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	
	public void handleResponse(UserInfoResponse resp) {
		if (1 == step) {
			activity.requestSecurityAnswer(activity.mobileNo,
					activity.accountManager.getUserId());
		} else if (2 == step) {
			activity.submitVerification();
		}
	}

	@Override
	public void failed(String resultCode, String description) {
		// Only result code 100006 gets a reaction, which sends the user to login. Other failures
		// are silent.
		if ("100006".equals(resultCode)) { 
			activity.gotoLogin();
		}
	}

	@Override
	public void success(UserInfoResponse resp) {
		handleResponse(resp);
	}
}
