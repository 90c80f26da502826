/*
 * Handles the reply to a withdraw-to-other request for WithdrawCashToOtherActivity and does
 * nothing once the activity is finishing.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class WithdrawOtherCallback extends ResultCallback<BaseResponse> {

	final WithdrawCashToOtherActivity activity;
	
	WithdrawOtherCallback(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(BaseResponse response) {
		if(activity.isFinishing())
			return;
		
		activity.hideLoading();
		// The reply goes to handleWithdrawResponse whatever its error code, because this callback
		// reads no codes itself.
		activity.handleWithdrawResponse(response);
	}

	@Override
	public void success(BaseResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {

		if(activity.isFinishing())
		return;
		// A failure hides loading and shows errorMessage.
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}
	
}
