/*
 * Turns a click on its view into the login-password fragment's cancel event by calling
 * postPwdCancelEvent.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterLoginPwdClickListener implements View.OnClickListener {
	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdClickListener(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.postPwdCancelEvent();
	}
}
