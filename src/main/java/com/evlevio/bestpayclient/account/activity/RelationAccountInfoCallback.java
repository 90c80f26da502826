/*
 * Delivers the account info response to showAccountInfo on success and shows the error message on
 * failure; neither path calls hideLoading.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;

// 获取账户信息
class RelationAccountInfoCallback extends ResultCallback<GetImageVerifyCodeResponse> {
	final RelationAccountActivity activity;

	RelationAccountInfoCallback(RelationAccountActivity activity) {
		this.activity = activity;
	}

	public void onAccountInfoLoaded(GetImageVerifyCodeResponse imageCodeResponse) {
		// Passes the response object through unchanged, leaving showAccountInfo to pick which of
		// its fields to display.
		activity.showAccountInfo(imageCodeResponse);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.showNoteDialog(errorMessage, false);
	}

	@Override
	public void success(GetImageVerifyCodeResponse response) {
		onAccountInfoLoaded(response);
	}
}
