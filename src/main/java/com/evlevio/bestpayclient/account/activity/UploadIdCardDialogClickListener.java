/*
 * Any button of the attached dialog sends the user to the personal info screen, because the which
 * argument is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class UploadIdCardDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final RealNameUploadIDCardActivity activity;

	UploadIdCardDialogClickListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.goToPersonalInfo();
	}
}
