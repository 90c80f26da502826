/*
 * Watches the SMS code field of AccountConfirmPhoneActivity. After each edit, its clear button
 * appears when the field holds text and disappears when it is empty. The OK button then follows
 * validateInputs(false), the same check the phone watcher runs, so an edit in either field
 * refreshes OK.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ConfirmPhoneTextWatcher implements TextWatcher {

	final AccountConfirmPhoneActivity activity;
	
	ConfirmPhoneTextWatcher(
			final AccountConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
	 * int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence
	 * , int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(java.lang.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			activity.clearSmsButton.setVisibility(View.GONE);
		} else {
			activity.clearSmsButton.setVisibility(View.VISIBLE);
		}
		
		// The check reruns on every edit, so OK switches on or off as soon as the text crosses
		// validity.
		if (activity.validateInputs(false)) {
			activity.okButton.setEnabled(true);
		} else {
			activity.okButton.setEnabled(false);
		}
	}
}
