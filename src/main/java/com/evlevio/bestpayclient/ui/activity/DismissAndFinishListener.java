/*
 * Button handler that dismisses the dialog first and then finishes MoreActivity; the which
 * argument is ignored, so any button does both.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	DismissAndFinishListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
