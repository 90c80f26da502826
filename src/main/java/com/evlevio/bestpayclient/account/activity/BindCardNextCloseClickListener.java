/*
 * Closes the bind-card screen when clicked and reports RESULT_OK, so the activity that started it
 * for a result sees a successful return.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.view.View;

class BindCardNextCloseClickListener implements android.view.View.OnClickListener {
	final AccountBindCardNextActivity activity;

	BindCardNextCloseClickListener(AccountBindCardNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// RESULT_OK is set before finishing.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
