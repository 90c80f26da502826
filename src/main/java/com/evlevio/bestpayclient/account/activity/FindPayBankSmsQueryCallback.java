/*
 * Handles the bank query reply for AccountFindPayByCardBankSmsActivity. Both outcomes are skipped
 * if the activity is finishing. Otherwise progress is dismissed, and then either the failure
 * message is shown or the BaseResponse goes to handleBankResponse.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class FindPayBankSmsQueryCallback extends ResultCallback<BaseResponse> {

	final AccountFindPayByCardBankSmsActivity activity;
	
	FindPayBankSmsQueryCallback(
			final AccountFindPayByCardBankSmsActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#failed(java.lang
	 * .String, java.lang.String)
	 */
	@Override
	public void failed(String errorCode, String errorMsg) {
		// The isFinishing check stops UI calls on a screen that is closing when a late reply
		// arrives.
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			activity.showError(errorMsg, false);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(BaseResponse response) {
		handleQueryResult(response);
	}

	public void handleQueryResult(BaseResponse response) {
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			activity.handleBankResponse(response);
		}
	}
}
