/*
 * When run, copies the phone number held by the register activity into the fragment's phone field.
 * The host must be an AccountRegisterActivity for the cast to succeed.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;

class RegisterLoginPwdLoadRunnable implements Runnable {
	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdLoadRunnable(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AccountRegisterActivity activity = (AccountRegisterActivity) fragment
				.getActivity();
		fragment.phone = activity.getPhoneNum();
	}
}
