/*
 * Dialog button listener that, whichever button it is attached to, starts a plugin APK download
 * through a new DownloadApk built on the stored context.
 */
package com.renlelio.mobileshieldinterface.plugin;

import android.content.Context;
import android.content.DialogInterface;

import com.renlelio.mobileshieldinterface.utils.DownloadApk;

class DownloadClickListener implements DialogInterface.OnClickListener {
	
	private final Context context;
	
	DownloadClickListener(Context context) {
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		DownloadApk downloadApk = new DownloadApk(context);
		downloadApk.downloadApp();
	}

}
