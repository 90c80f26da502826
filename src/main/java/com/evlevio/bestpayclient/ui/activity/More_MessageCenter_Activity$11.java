package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class More_MessageCenter_Activity$11 implements DialogInterface.OnClickListener {
	More_MessageCenter_Activity$11(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses the dialog that the background refresh shows for error code "019999".
		this.messageCenter.removeDialog(1409011629);

	}

	final More_MessageCenter_Activity messageCenter;
}
