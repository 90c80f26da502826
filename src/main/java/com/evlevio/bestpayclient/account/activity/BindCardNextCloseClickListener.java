package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class BindCardNextCloseClickListener implements android.view.View.OnClickListener {
	final AccountBindCardNextActivity activity;

	BindCardNextCloseClickListener(AccountBindCardNextActivity accountbindcardnextactivity) {
		activity = accountbindcardnextactivity;
	}

	@Override
	public void onClick(View view) {
		// -1 is Activity.RESULT_OK; it is set before finishing.
		activity.setResult(-1);
		activity.finish();
	}
}
