/*
 * When the SMS code field of AccountConfirmPhoneActivity loses focus, it is validated with
 * validateSms(true). Gaining focus does nothing, so the check never runs while the user is typing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ConfirmPhoneFocusOutListener implements View.OnFocusChangeListener {

	final AccountConfirmPhoneActivity activity;
	
	ConfirmPhoneFocusOutListener(
			final AccountConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.View.OnFocusChangeListener#onFocusChange(android.view
	 * .View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.validateSms(true);
		}
	}
}
