/*
 * Clears the clipboard through the login-password fragment on every focus change, both when focus
 * arrives and when it leaves, since hasFocus is not checked.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class RegisterLoginPwdFocusListener implements View.OnFocusChangeListener {
	
	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdFocusListener(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("NewApi")
	public void onFocusChange(View view, boolean hasFocus) {
		fragment.clearClipboard();
	}
}
