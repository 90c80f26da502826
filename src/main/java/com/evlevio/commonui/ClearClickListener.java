/*
 * Empties the inner field; the text watcher then hides the delete button.
 */
package com.evlevio.commonui;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final CashLimitEditText owner;

	ClearClickListener(CashLimitEditText owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.edit.setText("");
	}
}
