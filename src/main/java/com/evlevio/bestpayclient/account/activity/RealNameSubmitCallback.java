/*
 * After an advanced real-name submission, hides loading and, if handleResultCode accepts the
 * response, opens AccountBindCardAndVerifySuccessActivity for a result.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class RealNameSubmitCallback extends ResultCallback<BaseResponse> {

	final AdvancedRealNameActivity activity;

	RealNameSubmitCallback(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final BaseResponse data) {
		onSubmitResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	public void onSubmitResponse(final BaseResponse response) {
		activity.hideLoading();
		if (activity.handleResultCode(response.getErrorCode(),
				response.getErrorMessage())) {
			final Intent intent = new Intent(
					activity.context,
					AccountBindCardAndVerifySuccessActivity.class);
			// The opened screen receives a boolean extra IS_FROM set to true.
			intent.putExtra("IS_FROM", true);
			// Request code 4 identifies this launch when the result comes back to the activity.
			activity.startActivityForResult(intent, 4);
		}
	}
}
