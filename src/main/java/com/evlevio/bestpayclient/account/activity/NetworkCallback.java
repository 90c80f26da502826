/*
 * Callback for a user-info request from the withdraw-to-other screen; it continues the step the
 * request was made for. requestType 1 starts the withdrawal with the selected bank name, and 2
 * refreshes account info. Failure code 100006 leads to login, and other codes are ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class NetworkCallback extends ResultCallback<UserInfoResponse> {
	final WithdrawCashToOtherActivity activity;
	final int requestType;

	NetworkCallback(WithdrawCashToOtherActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	public void handleResponse(UserInfoResponse response) {
		if (1 == requestType)
			activity.requestWithdraw(activity.selectedBankName);
		else if (2 == requestType)
			activity.queryAccountInfo();
	}

	@Override
	public void failed(String code, String msg) {
		if ("100006".equals(code))
			activity.gotoLogin();
	}

	@Override
	public void success(UserInfoResponse response) {
		handleResponse(response);
	}


}
