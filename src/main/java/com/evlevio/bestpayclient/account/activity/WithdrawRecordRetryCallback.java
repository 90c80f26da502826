/*
 * Loads the record list of WithdrawCashRecordActivity again once a user-info request succeeds; the
 * response itself is not read.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class WithdrawRecordRetryCallback  extends ResultCallback<UserInfoResponse> {

	final WithdrawCashRecordActivity activity;
	
	WithdrawRecordRetryCallback(WithdrawCashRecordActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(UserInfoResponse response) {
		activity.loadRecords();
	}

	@Override
	public void success(UserInfoResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		// Only error code "100006" sends the user to login; any other failure does nothing.
		if ("100006".equals(errorCode)) {
			activity.gotoLogin();
		}
	}
	
}
