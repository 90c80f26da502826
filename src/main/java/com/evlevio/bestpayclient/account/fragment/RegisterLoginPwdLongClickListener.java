/*
 * Clears the clipboard through the login-password fragment on a long press.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterLoginPwdLongClickListener
		implements
			View.OnLongClickListener {
	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdLongClickListener(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View view) {
		fragment.clearClipboard();
		// Returning false leaves the long press unconsumed, so the view's own long-press handling
		// still runs.
		return false;
	}
}
