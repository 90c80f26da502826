/*
 * Marks the name field as filled whenever its trimmed text is non-empty, then recomputes the
 * commit button from hasName, hasIdNumber and hasExpiryDate.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RealnameNameWatcher implements TextWatcher {
	final RealnameVerifyActivity activity;

	RealnameNameWatcher(RealnameVerifyActivity activity) {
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
		// Whitespace-only input counts as empty, so it clears hasName and disables commit whatever
		// the other fields hold.
		if (TextUtils.isEmpty(activity.nameEdit.getText().toString().trim())) {
			activity.hasName = false;
			activity.setCommitEnabled(false, activity.commitButton);
		} else {
			activity.hasName = true;
			activity.setCommitEnabled(
					activity.allFieldsFilled(activity.hasName, activity.hasIdNumber, activity.hasExpiryDate),
					activity.commitButton);
		}
	}
}
