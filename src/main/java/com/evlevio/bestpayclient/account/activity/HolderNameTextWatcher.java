/*
 * Watches the holder-name field. Each edit strips punctuation from it, and after each change the
 * watcher recomputes whether submit is enabled. It writes personIdLocked from whether the field
 * holds non-space text, and reads the other flags as the focus listener left them.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.util.DeviceInfo;

class HolderNameTextWatcher implements TextWatcher {
	final AccountBindCardNextActivity activity;

	HolderNameTextWatcher(AccountBindCardNextActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Spaces are removed before the length test, so a field of only spaces counts as empty and
		// disables submit.
		String cardNoEditText = DeviceInfo.removeWhitespace(activity.holderNameEdit.getText().toString());
		if (cardNoEditText.length() > 0) {
			this.activity.personIdLocked = true;
			boolean unusedFlag = activity.checkAllTrue(this.activity.nameLocked, this.activity.personIdLocked, this.activity.phoneOk, this.activity.agreementChecked);
			this.activity.setSubmitEnabled(this.activity.checkAgreement(this.activity.cardType, unusedFlag, this.activity.cvv2Ok, this.activity.validityOk), this.activity.submitButton);
		} else {
			this.activity.personIdLocked = false;
			this.activity.setSubmitEnabled(false, this.activity.submitButton);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String bankNoEdit = activity.holderNameEdit.getText().toString();
		String normalize = DeviceInfo.normalizePunctuation(bankNoEdit);
		String clean = DeviceInfo.stripPunctuation(normalize);
		// setText re-enters these callbacks, and this check lets it run only when cleaning changed
		// the text. setText puts the cursor at the start, so it is then moved to the end.
		if (!bankNoEdit.equals(clean)) {
			activity.holderNameEdit.setText(clean);
			activity.holderNameEdit.setSelection(activity.holderNameEdit.length());
		}
	}
}
