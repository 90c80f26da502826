package com.evlevio.bestpayclient.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button while the field holds text and input is enabled. */
class ClearTextWatcher implements TextWatcher {

	final EditText_Clear view;

	ClearTextWatcher(EditText_Clear view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.clearButton.setVisibility(s.length() > 0 && view.enabled ? View.VISIBLE : View.GONE);
	}
}
