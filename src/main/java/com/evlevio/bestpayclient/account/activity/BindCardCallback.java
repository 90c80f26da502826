/*
 * Handles the result of the bind-card request of AccountBindCardAndVerifySuccessActivity. Both
 * outcomes hide the loading indicator first. Success passes the product data on to
 * handleBindResponse, and failure shows the server's description in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ProductDataResponse;

class BindCardCallback extends ResultCallback<ProductDataResponse> {

	final AccountBindCardAndVerifySuccessActivity activity;

	BindCardCallback(AccountBindCardAndVerifySuccessActivity activity) {
		this.activity = activity;
	}

	
	public void handleResponse(ProductDataResponse response) {
		activity.hideLoading();
		activity.handleBindResponse(response);
	}

	@Override
	public void failed(String resultCode, String description) {
		activity.hideLoading();
		activity.showNoteDialog(description, false);
	}

	@Override
	public void success(ProductDataResponse response) {
		handleResponse(response);
	}
}
