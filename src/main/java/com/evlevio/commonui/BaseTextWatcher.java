package com.evlevio.commonui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by a field and its brothers: after any change it updates the field's right drawable and
 * enables the buttons only when no field is empty and all are legal.
 */
class BaseTextWatcher implements TextWatcher {

	final BaseEditextView owner;

	BaseTextWatcher(BaseEditextView owner) {
		this.owner = owner;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		owner.setEditTextDrawable();
		owner.setButtonEnable(!owner.hasEmptyBrother() && owner.isBrotherIsIegal());
	}
}
