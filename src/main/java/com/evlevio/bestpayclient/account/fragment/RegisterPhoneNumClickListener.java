/*
 * Empties the phone input through the fragment whenever the view it is attached to is clicked.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterPhoneNumClickListener implements View.OnClickListener {

	final RegisterPhoneNumInputFragment fragment;

	RegisterPhoneNumClickListener(RegisterPhoneNumInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.clearPhoneInput();
	}
}
