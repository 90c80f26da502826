/*
 * Clears the clipboard through the login-password fragment whenever the view it is set on is
 * clicked.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterLoginPwdActionClickListener
		implements
			View.OnClickListener {

	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdActionClickListener(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.clearClipboard();
	}
}
