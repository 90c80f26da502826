/*
 * Reacts to edits in the second field of the relation form. It shows its clear icon while
 * getOutput3 is above zero, and counts the field as filled once getOutput3 reaches 6.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RelationSecondFieldWatcher implements TextWatcher {
	final RelationAccountActivity activity;

	RelationSecondFieldWatcher(RelationAccountActivity activity) {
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
		if (this.activity.secondFieldView.getOutput3() > 0) {
			this.activity.secondClearIcon.setVisibility(View.VISIBLE);
		} else {
			this.activity.secondClearIcon.setVisibility(View.GONE);
		}
		// Example: a value of 5 keeps secondFieldFilled false and disables submit, while 6 or more
		// lets allFieldsFilled combine all three flags.
		if (6 > this.activity.secondFieldView.getOutput3()) {
			this.activity.secondFieldFilled = false;
			this.activity.setSubmitEnabled(false, this.activity.submitButton);
		} else {
			this.activity.secondFieldFilled = true;
			this.activity.setSubmitEnabled(
					this.activity.allFieldsFilled(this.activity.firstFieldFilled,
							this.activity.secondFieldFilled, this.activity.nameFilled),
					this.activity.submitButton);
		}
	}
}
