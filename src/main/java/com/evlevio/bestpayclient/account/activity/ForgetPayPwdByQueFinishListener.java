/*
 * Click listener that closes the question screen by calling finish on the activity it holds.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ForgetPayPwdByQueFinishListener implements View.OnClickListener {
	final AccountForgetPayPwdByQueActivity activity;
	
	ForgetPayPwdByQueFinishListener(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        activity.finish();
    }
}
