package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class More_MessageCenter_Activity$2 implements View.OnClickListener {
	More_MessageCenter_Activity$2(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void onClick(View v) {
		// Login from this button passes 0; the session-error path passes 1.
		this.messageCenter.startLoginActivity(0);
	}

	final More_MessageCenter_Activity messageCenter;
}
