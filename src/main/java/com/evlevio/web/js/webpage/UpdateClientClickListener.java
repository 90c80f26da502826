/*
 * Confirm-button listener for the client-update dialog: it passes the activity's updateUrl to
 * updateClient, then dismisses the dialog.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

/**
 * 更新客户端的提示框确定按钮的点击事件
 * 
 */
class UpdateClientClickListener implements DialogInterface.OnClickListener {
	final JsActivity activity;

	UpdateClientClickListener(JsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.updateClient(activity.updateUrl);
		dialog.dismiss();
	}

}
