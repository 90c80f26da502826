/*
 * Close button handler that finishes BindFinancingCardActivity directly, with no other step first.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final BindFinancingCardActivity activity;

	CloseClickListener(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
