/*
 * Handles a real-name check result: when handleResultCode accepts the code and message, the whole
 * response is passed to handleCheckResponse.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.CheckFlagResponse;

class RealNameResultCallback extends ResultCallback<CheckFlagResponse> {

	final AdvancedRealNameActivity activity;

	RealNameResultCallback(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final CheckFlagResponse data) {
		onRealNameResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		// Neither path in this class calls hideLoading; a failure only shows the message.
		activity.showNoteDialog(errorMessage, false);
	}

	public void onRealNameResponse(final CheckFlagResponse checkResponse) {
		if (activity
				.handleResultCode(checkResponse.getErrorCode(), checkResponse.getErrorMessage())) {
			activity.handleCheckResponse(checkResponse);
		}
	}
}
