/*
 * Handles a bind-card check for BindCardDetailsActivity. A resultFlag of exactly "true" fills the
 * card fields with type "08" and opens the password dialog. Any other flag, or a transport
 * failure, shows the error message instead.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ResultFlagResponse;

class BindCardCheckCallback extends ResultCallback<ResultFlagResponse> {

	final BindCardDetailsActivity activity;

	BindCardCheckCallback(final BindCardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final ResultFlagResponse data) {
		onBindCardCheckResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	public void onBindCardCheckResponse(final ResultFlagResponse response) {
		// Loading is hidden before either branch runs.
		activity.hideLoading();
		// The flag is compared as a string, so null, "TRUE" or any other value takes the error
		// branch.
		if ("true".equals(response.getResultFlag())) {
			activity.fillCardFields(activity.card, "08");
			activity.showPasswordDialog();
		} else {
			activity.showNoteDialog(response.getErrorMsg(), false);
		}
	}
}
