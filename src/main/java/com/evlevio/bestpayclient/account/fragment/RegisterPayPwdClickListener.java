/*
 * Hands each click on its view to the pay-password fragment's postPasswordStep.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterPayPwdClickListener implements View.OnClickListener {
	final RegisterPayPwdInputFragment fragment;

	RegisterPayPwdClickListener(RegisterPayPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.postPasswordStep();
	}
}
