/*
 * Shows the value the register activity holds as its verify code in the fragment's reasonText. The
 * host must be an AccountRegisterActivity or the cast fails.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;

class RegisterFailedSetTextRunnable implements Runnable {

	final RegisterFailedFragment fragment;

	RegisterFailedSetTextRunnable(RegisterFailedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String s = ((AccountRegisterActivity) fragment.getActivity())
				.getVerifyCode();
		fragment.reasonText.setText(s);
	}
}
