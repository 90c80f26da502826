/*
 * Handles the ReqNoResponse reply for AccountFindPayByCardBankSmsActivity. A success goes to
 * handleSmsResponse and a failure shows its message, each only while the activity is not
 * finishing. Unlike the query callback, neither path calls dismissProgress here.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;

class FindPayBankSmsResultCallback extends ResultCallback<ReqNoResponse> {

	final AccountFindPayByCardBankSmsActivity activity;
	
	FindPayBankSmsResultCallback(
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
		if (!activity.isFinishing()) {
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
	public void success(ReqNoResponse response) {
		handleResult(response);
	}

	/**
	 * Called from success. A reply that arrives while the activity is finishing is dropped without
	 * any UI call.
	 */
	public void handleResult(ReqNoResponse response) {
		if (!activity.isFinishing()) {
			activity.handleSmsResponse(response);
		}
	}
}
