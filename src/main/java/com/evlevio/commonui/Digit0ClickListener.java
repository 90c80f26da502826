/*
 * Appends the current label of the zero-position key, which shuffleDigits may have changed, to the
 * end of the target field's text.
 */
package com.evlevio.commonui;

import android.view.View;

class Digit0ClickListener implements View.OnClickListener {

	final RandomKeyboardView owner;

	Digit0ClickListener(RandomKeyboardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.editText.getSelectionStart();
		String num = owner.digit0Button.getText().toString();
		owner.editText.setText(owner.editText.getText().toString() + num);
	}
}
