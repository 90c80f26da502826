/*
 * Also clears the phone input on click, calling the same clearPhoneInput as
 * RegisterPhoneNumClickListener.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterPhoneNumRetryClickListener implements View.OnClickListener {
	final RegisterPhoneNumInputFragment fragment;

	RegisterPhoneNumRetryClickListener(RegisterPhoneNumInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.clearPhoneInput();
	}
}
