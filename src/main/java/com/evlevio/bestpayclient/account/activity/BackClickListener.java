/*
 * Back button handler: it hides the soft keyboard first, then finishes AddBindCardActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final AddBindCardActivity activity;

	BackClickListener(final AddBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.hideSoftInput();
		activity.finish();
	}
}
