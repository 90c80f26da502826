/*
 * Sets canBind from the length of the SMS code field and refreshes the bind button using it and
 * agreementChecked. Only a length of exactly 6 after whitespace removal sets canBind. The 1 to 5
 * branch and the branch for empty or longer input both clear it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlevio.util.DeviceInfo;

class VerifyCodeWatcher implements TextWatcher {

	final BindFinancingCardActivity activity;

	VerifyCodeWatcher(final BindFinancingCardActivity activity) {
		this.activity = activity;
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
		// The length is read from smsCodeText rather than the Editable argument, with whitespace
		// removed first, so "12 34 56" counts as 6.
		final int length = DeviceInfo.removeWhitespace(
				activity.smsCodeText.getText().toString()).length();
		if (length == 6) {
			activity.canBind = true;
			activity.updateBindButton(activity.canBind,
					activity.agreementChecked, activity.bindButton);
		} else if (length > 0 && length < 6) {
			activity.canBind = false;
			activity.updateBindButton(activity.canBind,
					activity.agreementChecked, activity.bindButton);
		} else {
			activity.canBind = false;
			activity.updateBindButton(activity.canBind,
					activity.agreementChecked, activity.bindButton);
		}
	}
}
