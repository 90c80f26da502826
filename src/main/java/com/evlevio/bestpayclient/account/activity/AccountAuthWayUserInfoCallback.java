/*
 * Network callback for a user-info request from AccountAuthWayActivity. Any successful result
 * calls requestAuth on the activity. Failure codes 100003 and 100006 send the user to login.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class AccountAuthWayUserInfoCallback extends ResultCallback<UserInfoResponse> {

	final AccountAuthWayActivity activity;

	AccountAuthWayUserInfoCallback(AccountAuthWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(UserInfoResponse result) {
		handleAuthResult(result);
	}

	@Override
	public void failed(String code, String message) {
		// Any other failure code is ignored, and the activity stays as it is.
		if ("100003".equals(code)
				|| "100006".equals(code)) {
			activity.gotoLogin();
		}

	}

	public void handleAuthResult(UserInfoResponse result) {
		activity.requestAuth();

	}
}
