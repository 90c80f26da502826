/*
 * Click handler that closes AccountConfirmPhoneActivity with result code 10002.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ConfirmPhoneCancelListener implements View.OnClickListener {

	final AccountConfirmPhoneActivity activity;
	
	ConfirmPhoneCancelListener(
			final AccountConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// setResult must run before finish so the caller receives 10002.
		activity.setResult(10002);
		activity.finish();
	}
}
