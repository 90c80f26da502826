/*
 * Appends the current label of the ninth-position key, which shuffleDigits may have changed, to
 * the end of the target field's text.
 */
package com.evlevio.commonui;

import android.view.View;

class Digit9ClickListener implements View.OnClickListener {

	final RandomKeyboardView owner;

	Digit9ClickListener(RandomKeyboardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.editText.getSelectionStart();
		String num = owner.digit9Button.getText().toString();
		owner.editText.setText(owner.editText.getText().toString() + num);
	}
}
