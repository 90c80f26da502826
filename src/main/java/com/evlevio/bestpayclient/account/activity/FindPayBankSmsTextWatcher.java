/*
 * Keeps the OK button of AccountFindPayByCardBankSmsActivity disabled while the SMS code is being
 * edited. It re-enables the button once the code has at least 6 characters.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FindPayBankSmsTextWatcher implements TextWatcher {

	final AccountFindPayByCardBankSmsActivity activity;
	
	FindPayBankSmsTextWatcher(
			final AccountFindPayByCardBankSmsActivity activity) {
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
		// Turning OK off before every change means it stays off during the edit, and
		// afterTextChanged decides its final state.
		activity.okButton.setEnabled(false);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(java.lang.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// The field is read rather than s. For example, 5 characters keep OK disabled, while 6 or
		// more enable it.
		if (TextUtils.isEmpty(activity.smsCodeEdit.getText())
				|| activity.smsCodeEdit.getText().length() < 6) {
			activity.okButton.setEnabled(false);
			
		} else {
			activity.okButton.setEnabled(true);
		}
	}
}
