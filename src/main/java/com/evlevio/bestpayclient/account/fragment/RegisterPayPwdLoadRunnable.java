/*
 * When run, copies three values held by the register activity into the pay-password fragment's
 * payPassword, userToken and channelId fields. The host must be an AccountRegisterActivity or the
 * cast fails.
 */
package com.evlevio.bestpayclient.account.fragment;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;

class RegisterPayPwdLoadRunnable implements Runnable {
	final RegisterPayPwdInputFragment fragment;

	RegisterPayPwdLoadRunnable(RegisterPayPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AccountRegisterActivity activity = (AccountRegisterActivity) fragment
				.getActivity();
		fragment.payPassword = activity.getPhoneNum();
		fragment.userToken = activity.getLoginPwd();

		fragment.channelId = activity.getSessionKey();
	}
}
