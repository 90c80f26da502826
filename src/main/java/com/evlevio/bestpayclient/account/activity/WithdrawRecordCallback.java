/*
 * Handles the withdraw-record list reply for WithdrawCashRecordActivity; the loading indicator is
 * hidden first on every path.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.WithdrawCashRecordListResponse;

class WithdrawRecordCallback extends ResultCallback<WithdrawCashRecordListResponse> {

	final WithdrawCashRecordActivity activity;
	
	WithdrawRecordCallback(WithdrawCashRecordActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(WithdrawCashRecordListResponse response) {
		activity.hideLoading();

		// "000000" hands the response to onRecordsLoaded and "010040" calls fetchRecordSummary;
		// any other code shows nothing.
		if ("000000".equals(response.getErrorCode())) {

			activity.onRecordsLoaded(response);

		} else if ("010040".equals(response.getErrorCode())) {
			activity.fetchRecordSummary();
		}
	}

	@Override
	public void success(WithdrawCashRecordListResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		// A transport failure shows the network-error dialog with the flag true.
		activity.showNetErrorDialog(true);
	}
	
}
