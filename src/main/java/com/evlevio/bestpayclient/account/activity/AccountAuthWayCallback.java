/*
 * Receives the result of an auth-status request for AccountAuthWayActivity and routes it back to
 * that activity. Both outcomes call dismissProgress first. A failure then shows the server's
 * message with showError(errorMsg, true), and a success hands the AuthStatusResponse to
 * handleAuthStatus.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;

class AccountAuthWayCallback extends ResultCallback<AuthStatusResponse> {

	final AccountAuthWayActivity activity;
	
	AccountAuthWayCallback(final AccountAuthWayActivity activity) {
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
		activity.dismissProgress();
		
		activity.showError(errorMsg, true);
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(AuthStatusResponse response) {
		handleResult(response);
	}
	
	/**
	 * Called from success. The progress call comes first, so it still happens if handleAuthStatus
	 * throws.
	 */
	public void handleResult(AuthStatusResponse response) {
		activity.dismissProgress();
		
		activity.handleAuthStatus(response);
	}
}
