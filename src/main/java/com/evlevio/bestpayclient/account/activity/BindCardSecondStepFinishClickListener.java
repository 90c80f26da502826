/*
 * Closes the second-step screen when the attached view is clicked, handing RESULT_OK back to the
 * activity that started it for a result.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.view.View;

class BindCardSecondStepFinishClickListener implements View.OnClickListener {
	final AccountBindCardSecondStepActivity activity;

	BindCardSecondStepFinishClickListener(AccountBindCardSecondStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The caller sees success before this screen closes.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
