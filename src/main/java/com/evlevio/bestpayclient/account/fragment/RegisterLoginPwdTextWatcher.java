package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterLoginPwdTextWatcher implements TextWatcher {
	final RegisterLoginPwdInputFragment fragment;
	private int previousLength;
	private boolean formatting;
	private String lastText;
	private int lastSpaceCount;

	RegisterLoginPwdTextWatcher(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
		previousLength = 0;
		formatting = false;
		lastText = "";
		lastSpaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Reads the field itself, not s. Non-empty text shows the clear icon and
	 * enables next. Empty text hides it and disables next.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!""
				.equals(fragment.pwdInput.getText().toString())) {
			fragment.clearPwdIcon.setVisibility(View.VISIBLE);
			fragment.nextButton.setEnabled(true);
		} else {
			fragment.clearPwdIcon.setVisibility(View.GONE);
			fragment.nextButton.setEnabled(false);
		}
	}
}
