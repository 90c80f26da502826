/*
 * Dismisses dialog 1 of the pass-guard fragment whichever button of the dialog is pressed, since
 * which is ignored.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class RegisterPassGuardDialogClickListener implements DialogInterface.OnClickListener {
	final RegisterPassGuardFragment fragment;

	RegisterPassGuardDialogClickListener(RegisterPassGuardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dismissDialog(1);
	}
}
