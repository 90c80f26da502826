/*
 * Moves focus to the amount input when the keyboard's Next action fires in
 * WithdrawCashToOtherActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OtherEditorActionListener implements TextView.OnEditorActionListener {

	final WithdrawCashToOtherActivity activity;
	
	OtherEditorActionListener(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_NEXT is consumed; returning false for any other action leaves it to the
		// editor's default handling.
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			activity.amountInput.requestFocus();
			handled = true;
		}
		return handled;
	}
	
}
