/*
 * Tracks whether the ID number field holds exactly 18 characters after trimming. It stores the
 * answer in hasIdNumber and recomputes the commit button from the three field flags.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RealnameIdNumberWatcher implements TextWatcher {
	final RealnameVerifyActivity activity;

	RealnameIdNumberWatcher(RealnameVerifyActivity activity) {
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
		String idNum = activity.idNumberEdit.getText().toString().trim();
		// Empty text or any length other than 18 disables commit at once, without consulting the
		// other flags.
		if (TextUtils.isEmpty(idNum) || 18 != idNum.length()) {
			activity.hasIdNumber = false;
			activity.setCommitEnabled(false, activity.commitButton);
		} else {
			activity.hasIdNumber = true;
			activity.setCommitEnabled(
					activity.allFieldsFilled(activity.hasName, activity.hasIdNumber, activity.hasExpiryDate),
					activity.commitButton);
		}
	}
}
