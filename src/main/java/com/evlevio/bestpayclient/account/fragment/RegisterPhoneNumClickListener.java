package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

/**
 * A click empties the phone input through the fragment.
 */
class RegisterPhoneNumClickListener implements View.OnClickListener {

	final RegisterPhoneNumInputFragment fragment;

	RegisterPhoneNumClickListener(RegisterPhoneNumInputFragment paramFragment) {
		fragment = paramFragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.clearPhoneInput();
	}
}
