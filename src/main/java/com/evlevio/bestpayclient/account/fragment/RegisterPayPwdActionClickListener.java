/*
 * Clears the clipboard through the pay-password fragment whenever the view it is attached to is
 * clicked.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterPayPwdActionClickListener
		implements
			View.OnClickListener {

	final RegisterPayPwdInputFragment fragment;

	RegisterPayPwdActionClickListener(RegisterPayPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.clearClipboard();
	}
}
