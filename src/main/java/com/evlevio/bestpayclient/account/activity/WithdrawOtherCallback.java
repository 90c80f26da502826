package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.WithdrawResponse;

class WithdrawOtherCallback extends ResultCallback<WithdrawResponse> {

	final WithdrawCashToOtherActivity activity;
	
	WithdrawOtherCallback(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(WithdrawResponse response) {
		// Nothing touches the views once the activity is finishing.
		if(activity.isFinishing())
			return;
		
		activity.hideLoading();
		activity.handleWithdrawResponse(response);
	}

	@Override
	public void success(WithdrawResponse o) {
		WithdrawResponse response = (WithdrawResponse) o;
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {

		if(activity.isFinishing())
		return;
		// A failure only hides loading; errorMessage is not shown.
		activity.hideLoading();
	}
	
}
