/*
 * Handles the key request for PassInputDialog. On success it stores the response in the dialog,
 * gives the field its cipher key and reveals the input body. On failure it shows the message and
 * reports a cancellation.
 */
package com.evlevio.commonui.passinput;

import android.view.View;
import android.widget.Toast;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class PassNetCallback extends ResultCallback {

	final PassInputDialog dialog;

	PassNetCallback(PassInputDialog dialog) {
		this.dialog = dialog;
	}

	public void handleResponse(QueryResultResponse response) {
		dialog.response = response;
		// The cipher key is taken from the response's result rows and is set before the body is
		// made visible for input.
		dialog.passEdit.setCipherKey(dialog.response.getResultRows());
		dialog.loadingLayout.setVisibility(View.GONE);
		dialog.bodyLayout.setVisibility(View.VISIBLE);
		dialog.bodyLayout.requestLayout();
	}

	@Override
	public void failed(String response, String msg) {
		Toast.makeText(dialog.context, msg, Toast.LENGTH_SHORT).show();
		// A failed request ends the dialog through the same path as the cancel button.
		dialog.callback.negativeClick();
	}

	@Override
	public void success(Object result) {
		handleResponse((QueryResultResponse) result);
	}
}
