/*
 * Handles the SMS verification code request in BindFinancingCardActivity. On 000000 it stores
 * bindPassword and bindSecret from the response for the later bind call and shows a toast. The
 * countdown starts for every delivered response, whatever its code, while a transport failure
 * starts none.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.Toast;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeResponse;

class VerifyCodeCallback extends ResultCallback<VerifyCodeResponse> {

	final BindFinancingCardActivity activity;

	VerifyCodeCallback(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final VerifyCodeResponse data) {
		onVerifyCodeResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	public void onVerifyCodeResponse(final VerifyCodeResponse response) {
		activity.hideLoading();
		if ("000000".equals(response.getErrorCode())) {
			activity.bindPassword = response.getBindPassword();
			activity.bindSecret = response.getBindSecret();
			Toast.makeText(
					activity,
					activity.getResources().getString(
							StringResourceIds.realname_verify_no_get_toast1),
					Toast.LENGTH_SHORT).show();
			activity.startCountdownTimer();
		} else {
			// Because the countdown also starts on this branch, the resend button is disabled for
			// the countdown even after an error code.
			activity.startCountdownTimer();
			activity.showNoteDialog(response.getErrorMsg(), false);
		}
	}
}
