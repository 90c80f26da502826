/*
 * Refresh hook for AdvancedRealNameActivity; each refresh runs goToAuthWay again, the same call
 * RetryClickListener makes.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.base.ActivityRefreshCallback;

class RefreshListener implements ActivityRefreshCallback {

	final AdvancedRealNameActivity activity;

	RefreshListener(final AdvancedRealNameActivity context) {
		activity = context;
	}

	@Override
	public void onRefresh() {
		activity.goToAuthWay();
	}
}
