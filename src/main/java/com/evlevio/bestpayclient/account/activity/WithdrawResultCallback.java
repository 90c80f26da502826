/*
 * Handles the withdrawal submission reply for WithdrawCashActivity. Unless the activity is
 * finishing, loading is hidden and then the whole response goes to onWithdrawResult, or a
 * failure's message appears in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class WithdrawResultCallback extends ResultCallback<BaseResponse> {

	final WithdrawCashActivity activity;
	
	WithdrawResultCallback(WithdrawCashActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(BaseResponse response) {

		if (activity.isFinishing()) {
			return;
		}

		activity.hideLoading();
		activity.onWithdrawResult(response);
	}

	@Override
	public void success(BaseResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		if (activity.isFinishing()) {
			return;
		}

		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}
	
}
