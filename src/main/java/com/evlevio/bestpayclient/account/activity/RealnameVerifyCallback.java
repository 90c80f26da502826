/*
 * Handles the auth status response. Both outcomes hide the loading indicator first; success passes
 * the response to handleAuthStatus, and failure shows the error message in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;

class RealnameVerifyCallback extends ResultCallback<AuthStatusResponse> {
	final RealnameVerifyActivity activity;

	RealnameVerifyCallback(RealnameVerifyActivity activity) {
		this.activity = activity;
	}

	public void onRealnameVerified(AuthStatusResponse authStatusResponse) {
		activity.hideLoading();
		activity.handleAuthStatus(authStatusResponse);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		// Passes true as the second argument, unlike the other callbacks here, which pass false.
		activity.showNoteDialog(errorMessage, true);
	}

	@Override
	public void success(AuthStatusResponse response) {
		onRealnameVerified(response);
	}
}
