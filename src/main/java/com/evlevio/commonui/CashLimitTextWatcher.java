/*
 * Keeps the delete button in step with the trimmed text and forwards each callback to the caller's
 * watcher when one is set.
 */
package com.evlevio.commonui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CashLimitTextWatcher implements TextWatcher {

	final CashLimitEditText owner;

	CashLimitTextWatcher(CashLimitEditText owner) {
		this.owner = owner;
	}

	public void afterTextChanged(Editable s) {
		// Trimmed, so whitespace-only text such as "  " hides the button, as does showDelButton
		// being false.
		String content = owner.edit.getText().toString().trim();
		if (content.length() > 0 && owner.showDelButton) {
			owner.delButton.setVisibility(View.VISIBLE);
		} else {
			owner.delButton.setVisibility(View.GONE);
		}
		if (owner.textWatcher != null) {
			owner.textWatcher.afterTextChanged(s);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (owner.textWatcher != null) {
			owner.textWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (owner.textWatcher != null) {
			owner.textWatcher.onTextChanged(s, start, before, count);
		}
	}
}
