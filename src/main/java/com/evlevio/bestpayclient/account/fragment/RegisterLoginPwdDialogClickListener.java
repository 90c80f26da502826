/*
 * Closes dialog 1 of the login-password fragment, the id it uses for its message dialog. Any
 * button closes it, since which is never checked.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class RegisterLoginPwdDialogClickListener implements DialogInterface.OnClickListener {
	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdDialogClickListener(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dismissDialog(1);
	}
}
