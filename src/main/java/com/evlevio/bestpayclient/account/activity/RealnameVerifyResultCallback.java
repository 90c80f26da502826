/*
 * Receives the product list for related accounts. After hiding the loading indicator, success
 * hands the list to handleRelatedAccounts and failure shows the server message in a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.account.bean.response.ProductListResponse;

class RealnameVerifyResultCallback extends ResultCallback<ProductListResponse> {
	final RealnameVerifyActivity activity;

	RealnameVerifyResultCallback(RealnameVerifyActivity activity) {
		this.activity = activity;
	}

	public void onRealnameResult(ProductListResponse productListResponse) {
		// Hidden first on both paths, so the indicator is already down before any result or dialog
		// appears.
		activity.hideLoading();
		activity.handleRelatedAccounts(productListResponse);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	@Override
	public void success(ProductListResponse response) {
		onRealnameResult(response);
	}
}
