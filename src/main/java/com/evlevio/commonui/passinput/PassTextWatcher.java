/*
 * Forwards the full text after each edit to PassInputDialog.onInputChanged, which redraws the
 * cells and checks for completion.
 */
package com.evlevio.commonui.passinput;

import android.text.Editable;
import android.text.TextWatcher;

class PassTextWatcher implements TextWatcher {

	final PassInputDialog dialog;
	private String previousText;

	PassTextWatcher(PassInputDialog dialog) {
		this.dialog = dialog;
		previousText = "";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		previousText = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole current text is passed, not the delta, because onInputChanged rebuilds every
		// cell.
		dialog.onInputChanged(s.toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
