/*
 * Dismisses dialog 1 of the pay-password fragment on any button of that dialog, since which is not
 * checked.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class RegisterPayPwdDialogClickListener implements DialogInterface.OnClickListener {
	final RegisterPayPwdInputFragment fragment;

	RegisterPayPwdDialogClickListener(RegisterPayPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dismissDialog(1);
	}
}
