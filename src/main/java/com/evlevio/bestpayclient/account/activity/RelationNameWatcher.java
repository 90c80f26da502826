/*
 * Treats the relation form name as filled once its trimmed text reaches 4 characters, then lets
 * allFieldsFilled decide the submit button.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RelationNameWatcher implements TextWatcher {
	final RelationAccountActivity activity;

	RelationNameWatcher(RelationAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: a name that trims to 3 characters disables submit at once, while one that trims
		// to 4 sets nameFilled and checks the other two flags.
		if (4 > this.activity.nameEdit.getText().toString().trim().length()) {
			this.activity.nameFilled = false;
			this.activity.setSubmitEnabled(false, this.activity.submitButton);
		} else {
			this.activity.nameFilled = true;
			this.activity.setSubmitEnabled(
					this.activity.allFieldsFilled(this.activity.firstFieldFilled,
							this.activity.secondFieldFilled, this.activity.nameFilled),
					this.activity.submitButton);
		}
	}
}
