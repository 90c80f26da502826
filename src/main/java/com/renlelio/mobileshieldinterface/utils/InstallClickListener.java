/*
 * Positive-button listener for DownloadApk's install prompt: it opens the system installer for the
 * APK path captured when the dialog was built.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
	private final DownloadApk downloadApk;
	private final String apkPath;

	InstallClickListener(DownloadApk downloadApk, String apkPath) {
		this.downloadApk = downloadApk;
		this.apkPath = apkPath;
	}

	public void onClick(DialogInterface dialog, int which) {
		downloadApk.installNewApk(apkPath);
	}
}
