/*
 * Click listener that closes the real-name screen by calling finish on the activity it holds.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ForgetPayPwdByQueRealNameFinishListener implements View.OnClickListener {
	final AccountForgetPayPwdByQueRealNameActivity activity;
	
	ForgetPayPwdByQueRealNameFinishListener(AccountForgetPayPwdByQueRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        activity.finish();
    }
}
