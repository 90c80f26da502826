/*
 * Button listener for a JavaScript alert dialog: it closes the dialog and then confirms the held
 * JsResult, which lets the page's blocked alert() call return.
 */
package com.evlevio.bestpayclient.html;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmResultListener implements DialogInterface.OnClickListener {
	final WebServerChromeClient client;
	
	ConfirmResultListener(WebServerChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		result.confirm();
	}

	private final JsResult result;
}
