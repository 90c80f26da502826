/*
 * Positive button of the update prompt. When the state captured at dialog build time says the
 * package is complete, it opens the downloaded file for installation; otherwise it starts a
 * download with a progress dialog. The prompt is dismissed either way.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.thread.UpdateClientThread;

import java.io.File;

class UpdateUtilPositiveListener implements android.content.DialogInterface.OnClickListener {
     final int state;
     final UpdateUtil util;
	 UpdateUtilPositiveListener(UpdateUtil updateUtil, int downloadState) {
		   util = updateUtil;
		   state = downloadState;
			
		}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 10212211: the package is already fully downloaded
		if (state == 10212211) {
			File downFile = UpdateClientThread.getDownLoadPath(util.updateEvent.getUpdateUrl());
			String path = downFile.getAbsolutePath();
			util.openFile(path);
			dialog.dismiss();
		} else {
			util.updateClient(util.updateEvent.getUpdateUrl(), true);
			dialog.dismiss();
		}
	}

 }
