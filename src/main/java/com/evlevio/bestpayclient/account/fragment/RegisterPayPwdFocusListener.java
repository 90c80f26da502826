/*
 * Clears the clipboard through the pay-password fragment on every focus change, whether the view
 * gains or loses focus.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class RegisterPayPwdFocusListener
		implements
			View.OnFocusChangeListener {
	final RegisterPayPwdInputFragment fragment;

	RegisterPayPwdFocusListener(RegisterPayPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("NewApi")
	public void onFocusChange(View view, boolean hasFocus) {
		fragment.clearClipboard();
	}
}
