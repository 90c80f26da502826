package com.evlevio.commonui;

import android.view.View;

/**
 * Removes the last character; the digit keys append at the end, so that is the one last typed.
 */
class DeleteClickListener implements View.OnClickListener {

	final RandomKeyboardView owner;

	DeleteClickListener(RandomKeyboardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String text = owner.editText.getText().toString();
		if (text.length() > 0) {
			owner.editText.setText(text.substring(0, text.length() - 1));
		}
	}
}
