package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_MessageCenter_Activity$14 implements DialogInterface.OnClickListener {
	More_MessageCenter_Activity$14(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Acknowledging error dialog 12 also finishes the activity.
		this.messageCenter.removeDialog(12);
		this.messageCenter.finish();

	}

	final More_MessageCenter_Activity messageCenter;
}
