/*
 * Forwards the rows and index of a query result to showQueryRows. Failure hides the loading
 * indicator and shows the error message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;

import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class RelationBindResultCallback extends ResultCallback<QueryResultResponse> {
	final RelationAccountActivity activity;

	RelationBindResultCallback(RelationAccountActivity activity) {
		this.activity = activity;
	}

	public void onBindResult(QueryResultResponse queryResultResponse) {
		// Unlike failed, this path does not call hideLoading itself before showing the rows.
		activity.showQueryRows(queryResultResponse.getResultRows(), queryResultResponse.getResultIndex());
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, false);
	}

	@Override
	public void success(QueryResultResponse response) {
		onBindResult(response);
	}
}
