/*
 * Handles the result of binding a financing card in BindFinancingCardActivity. A delivered
 * response goes through onBindResponse, which chooses between a dialog and a user-info re-query
 * based on its error code. A transport failure hides loading and shows the failure message,
 * passing true as the second argument, as the success dialog does.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairResponse;

class BindFinancingCardCallback extends ResultCallback<ErrorPairResponse> {

	final BindFinancingCardActivity activity;

	BindFinancingCardCallback(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(ErrorPairResponse data) {
		onBindResponse(data);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, true);
	}

	/**
	 * Loading is always hidden first. Success and other codes both show a dialog, while "010040"
	 * calls queryUserInfo and shows nothing.
	 */
	public void onBindResponse(final ErrorPairResponse response) {
		activity.hideLoading();
		if ("000000".equals(response.getErrorCode())) {

			// The success text comes from the bind_financing_card_success resource rather than
			// from the response.
			activity.showNoteDialog(
					activity.getString(StringResourceIds.bind_financing_card_success), true);
		} else if ("010040".equals(response.getErrorCode())) {
			activity.queryUserInfo();
		} else {
			activity.showNoteDialog(response.getErrorMsg(), true);
		}
	}
}
