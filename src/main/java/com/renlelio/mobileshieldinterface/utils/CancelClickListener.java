/*
 * Negative-button listener for DownloadApk's install prompt; pressing it only dismisses the
 * dialog.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	private final DownloadApk downloadApk;

	CancelClickListener(DownloadApk downloadApk) {
		this.downloadApk = downloadApk;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
