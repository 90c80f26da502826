/*
 * Handles the real-name data list for AdvancedRealNameActivity. Loading is hidden first, then
 * handleResultCode decides from the code and message whether to continue. When it returns true and
 * the list has entries, only the first record is passed to showOcaResult.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.DataListResponse;
import com.evlevio.bestpayclient.network.account.bean.response.DataRecord;

class RealNameListCallback extends ResultCallback<DataListResponse> {

	final AdvancedRealNameActivity activity;

	RealNameListCallback(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final DataListResponse data) {
		onRealNameListResponse(data);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	public void onRealNameListResponse(
			final DataListResponse dataListResponse) {
		activity.hideLoading();
		if (activity.handleResultCode(
				dataListResponse.getErrorCode(), dataListResponse.getErrorMessage())) {
			// A null or empty list, or false from handleResultCode, leaves the screen unchanged
			// apart from the hidden loading.
			if (dataListResponse.getDatas() != null
					&& dataListResponse.getDatas().size() != 0) {
				final DataRecord dataRecord = dataListResponse
						.getDatas().get(0);
				activity.showOcaResult(dataRecord);
			}
		}
	}
}
