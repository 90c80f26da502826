package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_MessageCenter_Activity$12 implements DialogInterface.OnClickListener {
	More_MessageCenter_Activity$12(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling the delete confirmation closes dialog 11 and keeps state 2.
		this.messageCenter.removeDialog(11);
		More_MessageCenter_Activity.current_state = 2;
	}

	final More_MessageCenter_Activity messageCenter;
}
