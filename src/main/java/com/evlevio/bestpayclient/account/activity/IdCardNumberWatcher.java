/*
 * Enables or disables the submit button of AccountBindCardNextActivity as the ID card field
 * changes. Only a length of exactly 18 after whitespace removal sets nameLocked and lets the
 * combined checks decide the button. Any other length clears nameLocked and disables the button.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.util.DeviceInfo;

class IdCardNumberWatcher implements TextWatcher {

	final AccountBindCardNextActivity activity;
	private int cardNumberLength;

	IdCardNumberWatcher(final AccountBindCardNextActivity activity) {
		this.activity = activity;
		cardNumberLength = 0;
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		// The length is read from idCardEdit rather than the Editable argument, with whitespace
		// removed first, so 18 digits typed with spaces between groups still count as 18.
		int retryCount = DeviceInfo
				.removeWhitespace(activity.idCardEdit.getText().toString())
				.length();

		if (retryCount == 18) {
			activity.nameLocked = true;
			// The four flags pass through checkAllTrue, whose result goes with cardType, cvv2Ok
			// and validityOk into checkAgreement; that result is what setSubmitEnabled receives.
			boolean unusedFlag = activity.checkAllTrue(activity.nameLocked,
					activity.personIdLocked, activity.phoneOk,
					activity.agreementChecked);
			activity.setSubmitEnabled(activity.checkAgreement(
					activity.cardType, unusedFlag,
					activity.cvv2Ok, activity.validityOk),
					activity.submitButton);
		} else {
			activity.nameLocked = false;
			activity.setSubmitEnabled(false, activity.submitButton);
		}
	}
}
