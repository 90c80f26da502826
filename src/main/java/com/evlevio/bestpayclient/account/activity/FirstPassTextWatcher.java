package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * First new pay password field: once it holds six characters the confirm button state is
 * rechecked.
 */
class FirstPassTextWatcher implements TextWatcher {
	final AccountForgetPayResetPassActivity activity;

	FirstPassTextWatcher(AccountForgetPayResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 6) {
			activity.updateConfirmState();
		}
	}
}
