/*
 * Cancel button of the optional-update prompt: on Wi-Fi, when the package is not yet fully
 * downloaded, it starts a silent background download, then dismisses the prompt without exiting.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.util.Platform;

class UpdateUtilCancerListener implements DialogInterface.OnClickListener {
	final UpdateUtil util;
	final int state;

	UpdateUtilCancerListener(UpdateUtil updateUtil, int downloadState) {
		util = updateUtil;
		state = downloadState;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		boolean isWifi = Platform.isWifi(util.mContext);
		// 10212211: the package is already fully downloaded
		if (isWifi && state != 10212211) {
			util.updateClient(util.updateEvent.getUpdateUrl(), false);
		}
		dialog.dismiss();
	}
}
