/*
 * Reacts to edits in the first field of the relation form. It shows the clear icon while
 * getOutput3 is above zero, and counts the field as filled once getOutput3 reaches 6.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RelationFirstFieldWatcher implements TextWatcher {
	final RelationAccountActivity activity;

	RelationFirstFieldWatcher(RelationAccountActivity activity) {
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
		if (this.activity.firstFieldView.getOutput3() > 0) {
			this.activity.firstClearIcon.setVisibility(View.VISIBLE);
		} else {
			this.activity.firstClearIcon.setVisibility(View.GONE);
		}
		// Example: a value of 5 keeps firstFieldFilled false and disables submit, while 6 or more
		// lets allFieldsFilled combine all three flags.
		if (6 > this.activity.firstFieldView.getOutput3()) {
			this.activity.firstFieldFilled = false;
			this.activity.setSubmitEnabled(false, this.activity.submitButton);
		} else {
			this.activity.firstFieldFilled = true;
			this.activity.setSubmitEnabled(
					this.activity.allFieldsFilled(this.activity.firstFieldFilled,
							this.activity.secondFieldFilled, this.activity.nameFilled),
					this.activity.submitButton);
		}
	}
}
