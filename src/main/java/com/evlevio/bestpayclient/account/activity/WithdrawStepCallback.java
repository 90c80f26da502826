/*
 * Resumes a step of WithdrawCashActivity after a user-info request succeeds. The response is not
 * read.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class WithdrawStepCallback extends ResultCallback<UserInfoResponse> {

	final WithdrawCashActivity activity;
	/**
	 * Step selector: 1 refreshes data, 2 queries bank info, 3 submits the withdrawal; any other
	 * value makes success do nothing.
	 */
	final int action;
	
	WithdrawStepCallback(WithdrawCashActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	public void handleResponse(UserInfoResponse response) {
		// 接口调用成功

		if (1 == action) {
			activity.refreshData();
		}

		if (2 == action) {
			activity.queryBankInfo();
		}

		if (3 == action) {
			// For action 3, the activity's password field must already hold the value to submit
			// before this request is sent.
			activity.submitWithdraw(activity.password);
		}
	}

	@Override
	public void success(UserInfoResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		// Only "100006" leads to login; other failures are dropped.
		if ("100006".equals(errorCode)) {
			activity.gotoLogin();
		}
	}
	
}
