package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.UkeyResponse;

class UkeyQueryCallback extends ResultCallback<UkeyResponse> {

	final UkeyActivity activity;
	
	UkeyQueryCallback(UkeyActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(UkeyResponse response) {
		// Loading is hidden on both success and failure before any note appears.
		activity.hideLoading();
		String errorCode = response.getErrorCode();
		String errorMessage = response.getErrorMessage();
		
		// Only 000000 counts as success; any other code shows the server's message.
		if("000000".equals(errorCode)){
			activity.onQuerySuccess();
		} 
		else {
			activity.showNoteDialog(errorMessage, false);
		}
	}

	@Override
	public void success(UkeyResponse response) {
		handleResponse(response);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}
	
}
