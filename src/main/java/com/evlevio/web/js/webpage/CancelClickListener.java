/*
 * Dialog button listener whose click only closes the dialog that fired it, whatever button was
 * pressed.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

/**
 * 提示框取消按钮的监听
 * 
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final JsActivity activity;

	CancelClickListener(JsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
