/*
 * Recolors the divider and toggles the delete button when the inner field gains or loses focus,
 * then forwards the event to the caller's listener.
 */
package com.evlevio.commonui;

import android.view.View;

import com.evlevio.resources.DrawableResources;

class CashLimitFocusListener implements View.OnFocusChangeListener {

	final CashLimitEditText owner;

	CashLimitFocusListener(CashLimitEditText owner) {
		this.owner = owner;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.divider.setBackgroundResource(DrawableResources.openaccount_divider_hasfocus);
			// Uses the untrimmed length and does not check showDelButton, unlike the text watcher;
			// e.g. text "  " shows the button here.
			if (owner.edit.length() > 0) {
				owner.delButton.setVisibility(View.VISIBLE);
			}
		} else {
			owner.divider.setBackgroundResource(DrawableResources.openaccount_divider_nomal);
			owner.delButton.setVisibility(View.GONE);
		}
		if (owner.focusListener != null) {
			owner.focusListener.onFocusChange(owner.edit, hasFocus);
		}
	}
}
