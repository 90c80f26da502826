package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class BindCardSecondStepFinishClickListener implements View.OnClickListener {
	final AccountBindCardSecondStepActivity activity;

	BindCardSecondStepFinishClickListener(AccountBindCardSecondStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// -1 is Activity.RESULT_OK, so the caller sees success before this screen closes.
		this.activity.setResult(-1);
		this.activity.finish();
	}
}
