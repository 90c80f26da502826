/*
 * Retry button handler that calls goToAuthWay on AdvancedRealNameActivity again, with nothing
 * reset beforehand.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final AdvancedRealNameActivity activity;

	RetryClickListener(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.goToAuthWay();
	}
}
