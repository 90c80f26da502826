/*
 * Closes the real-name verification screen by finishing its activity when the close button is
 * tapped.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class RealnameCloseClickListener implements android.view.View.OnClickListener {
	final RealnameVerifyActivity activity;

	RealnameCloseClickListener(RealnameVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View closeBtnView) {
		this.activity.finish();
	}
}
