/*
 * Runs when the update prompt is cancelled: an optional update on Wi-Fi without a complete package
 * starts a silent background download, and a forced update exits the process after dismissing.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

import com.evlevio.bestpayclient.util.Platform;

class UpdateUtilCancelListener implements DialogInterface.OnCancelListener{
	final UpdateUtil util;
	final int state;
	
	UpdateUtilCancelListener(UpdateUtil updateUtil, int downloadState) {
		
		util = updateUtil;
		state = downloadState;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
			boolean isWifi = Platform.isWifi(util.mContext);
			// 10212211: the package is already fully downloaded
			if (isWifi && state != 10212211 && !util.isFocusUpdate()) {
				util.updateClient(util.updateEvent.getUpdateUrl(), false);
			}
			dialog.dismiss();
			if (util.isFocusUpdate()) {
				util.exit();
			}
			
	}

	}
