/*
 * Watches the phone field of AccountConfirmPhoneActivity. Its clear button is shown only while
 * there is text and the field is enabled. The OK button is enabled only while
 * validateInputs(false) returns true. Only afterTextChanged does any work.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ConfirmPhoneInputWatcher implements TextWatcher {

	final AccountConfirmPhoneActivity activity;
	
	ConfirmPhoneInputWatcher(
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
			activity.clearPhoneButton.setVisibility(View.GONE);
		} else {
			// An empty field always hides the clear button. Non-empty text shows it only if the
			// field is enabled, so a disabled phone field never shows a clear button.
			if (activity.phoneEdit.isEnabled()) {
				activity.clearPhoneButton.setVisibility(View.VISIBLE);
			}
		}
		
		if (activity.validateInputs(false)) {
			activity.okButton.setEnabled(true);
		} else {
			activity.okButton.setEnabled(false);
		}
	}
}
