/*
 * Handles the unbind-card response in BindCardDetailsActivity. Code 000000 shows the
 * unbind_card_success text and sets RESULT_OK for the calling screen. Code 010040 calls
 * queryCardInfo. Other codes and transport failures show the message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairResponse;

class UnbindCardCallback extends ResultCallback<ErrorPairResponse> {

	final BindCardDetailsActivity activity;

	UnbindCardCallback(final BindCardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final ErrorPairResponse data) {
		onUnbindResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, true);
	}

	public void onUnbindResponse(final ErrorPairResponse response) {
		activity.hideLoading();
		if ("000000".equals(response.getErrorCode())) {
			activity.showNoteDialog(activity.getResources().getString(
					StringResourceIds.unbind_card_success), true);
			// Only this branch sets a result; the other paths leave it as it was.
			activity.setResult(Activity.RESULT_OK);
		} else if ("010040".equals(response.getErrorCode())) {
			activity.queryCardInfo();
		} else {
			activity.showNoteDialog(response.getErrorMsg(), false);
		}
	}
}
