package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

/**
 * 提示框取消按钮监听
 * 
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	final JsActivity activity;
	DismissClickListener(JsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
