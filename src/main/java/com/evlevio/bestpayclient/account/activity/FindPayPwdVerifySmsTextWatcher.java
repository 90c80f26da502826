/*
 * Guards the OK button of AccountFindPayPwdVerifySmsActivity while the SMS code is edited. The
 * button is turned off before each change. Afterwards it is turned back on only if the code field
 * holds at least 6 characters.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FindPayPwdVerifySmsTextWatcher implements TextWatcher {

	final AccountFindPayPwdVerifySmsActivity activity;
	
	FindPayPwdVerifySmsTextWatcher(
			final AccountFindPayPwdVerifySmsActivity activity) {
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
		activity.okButton.setEnabled(false);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(java.lang.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Checks smsCodeEdit, not the edited s. For example, "12345" keeps OK off, while "123456"
		// turns it on.
		if (TextUtils.isEmpty(activity.smsCodeEdit.getText())
				|| activity.smsCodeEdit.getText().length() < 6) {
			activity.okButton.setEnabled(false);
			
		} else {
			activity.okButton.setEnabled(true);
		}
	}
}
