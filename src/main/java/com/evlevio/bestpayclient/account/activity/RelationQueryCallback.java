/*
 * Hides the loading indicator on both outcomes. Success passes the whole response to
 * showQueryResult, while failure shows nothing further.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class RelationQueryCallback extends ResultCallback<BaseResponse> {
	final RelationAccountActivity activity;

	RelationQueryCallback(RelationAccountActivity activity) {
		this.activity = activity;
	}

	public void onQueryResult(BaseResponse baseResponse) {
		activity.hideLoading();
		// The response goes over unread, so any error code inside it is left to showQueryResult.
		activity.showQueryResult(baseResponse);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
	}

	@Override
	public void success(BaseResponse response) {
		onQueryResult(response);
	}
}
