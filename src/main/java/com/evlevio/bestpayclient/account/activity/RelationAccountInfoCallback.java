package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeResponse;

// 获取账户信息
class RelationAccountInfoCallback extends ResultCallback<VerifyCodeResponse> {
	final RelationAccountActivity activity;

	RelationAccountInfoCallback(RelationAccountActivity activity) {
		this.activity = activity;
	}

	public void onAccountInfoLoaded(VerifyCodeResponse verifyCodeResponse) {
		// Neither path here changes the loading state.
		activity.showAccountInfo(verifyCodeResponse);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		// Failure only shows the message.
		activity.showNoteDialog(errorMessage, false);
	}

	@Override
	public void success(VerifyCodeResponse response) {
		onAccountInfoLoaded((VerifyCodeResponse) response);
	}
}
