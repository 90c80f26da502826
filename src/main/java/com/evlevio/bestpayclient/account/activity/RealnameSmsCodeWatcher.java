/*
 * Checks the expiry date field after each edit. Trimmed text of exactly 8 characters sets
 * hasExpiryDate and recomputes the commit button from all three field flags.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RealnameSmsCodeWatcher implements TextWatcher {
	final RealnameVerifyActivity activity;

	RealnameSmsCodeWatcher(RealnameVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String expirySrc = activity.expiryDateEdit.getText().toString().trim();
		// Empty text or any other length clears hasExpiryDate and disables commit immediately,
		// even if the name and ID number are already valid.
		if (TextUtils.isEmpty(expirySrc) || 8 != expirySrc.length()) {
			activity.hasExpiryDate = false;
			activity.setCommitEnabled(false, activity.commitButton);
		} else {
			activity.hasExpiryDate = true;
			activity.setCommitEnabled(
					activity.allFieldsFilled(activity.hasName, activity.hasIdNumber, activity.hasExpiryDate),
					activity.commitButton);
		}
	}
}
