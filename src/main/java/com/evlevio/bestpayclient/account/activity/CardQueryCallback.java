/*
 * Callback for BindCardDetailsActivity that opens the password dialog whenever the user-info
 * request succeeds, without reading the response. On failure, only codes 100006 and 100003 trigger
 * an action, which sends the user to login; any other failure code leads to no call here.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class CardQueryCallback extends ResultCallback<UserInfoResponse> {

	final BindCardDetailsActivity activity;

	CardQueryCallback(final BindCardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final UserInfoResponse data) {
		onCardBindResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		if ("100006".equals(errorCode) || "100003".equals(errorCode))
			activity.gotoLogin();
	}

	public void onCardBindResponse(final UserInfoResponse response) {
		activity.showPasswordDialog();
	}
}
