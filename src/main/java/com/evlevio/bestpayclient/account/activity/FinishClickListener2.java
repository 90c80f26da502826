package com.evlevio.bestpayclient.account.activity;

import android.view.View;

/**
 * Finishes AdvancedRealNameActivity directly, with no confirmation and no result set.
 */
class FinishClickListener2 implements View.OnClickListener {

	final AdvancedRealNameActivity activity;

	FinishClickListener2(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
