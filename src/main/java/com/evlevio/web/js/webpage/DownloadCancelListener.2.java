package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

/**
 * 取消下载的监听
 * 
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final JsActivity activity;

	DownloadCancelListener(JsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.updateClientThread != null)
			activity.updateClientThread.setThreadRun(false);
		activity.mNotificationView.downLoadOver();
		activity.removeDialog(104);
	}

}
