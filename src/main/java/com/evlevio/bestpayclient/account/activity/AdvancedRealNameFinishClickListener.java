/*
 * Click listener that closes its AdvancedRealNameActivity by calling finish, with nothing else
 * done first.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class AdvancedRealNameFinishClickListener implements View.OnClickListener {

	final AdvancedRealNameActivity activity;

	AdvancedRealNameFinishClickListener(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
