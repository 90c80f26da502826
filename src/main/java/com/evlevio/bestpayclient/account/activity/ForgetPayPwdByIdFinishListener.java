/*
 * Click listener that closes the screen by calling finish on the activity it holds.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ForgetPayPwdByIdFinishListener implements View.OnClickListener {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdFinishListener(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
