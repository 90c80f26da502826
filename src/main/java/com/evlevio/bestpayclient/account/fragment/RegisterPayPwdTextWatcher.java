package com.evlevio.bestpayclient.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPayPwdTextWatcher implements TextWatcher {
	final RegisterPayPwdInputFragment fragment;
	private int previousLength;
	private boolean formatting;
	private String lastText;
	private int lastSpaceCount;

	RegisterPayPwdTextWatcher(RegisterPayPwdInputFragment param) {
		fragment = param;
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
	 * Reads the field itself, not s. Non-empty text shows the delete icon (0 is View.VISIBLE) and
	 * enables next. Empty text hides it (8 is View.GONE) and disables next.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!""
				.equals(fragment.passwordEdit.getText().toString())) {
			fragment.deleteImage.setVisibility(0);
			fragment.nextButton.setEnabled(true);
		} else {
			fragment.deleteImage.setVisibility(8);
			fragment.nextButton.setEnabled(false);
		}
	}
}
