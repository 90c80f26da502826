/*
 * Passes each click on its view straight to the pass-guard fragment's postStepEvent.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterPassGuardClickListener implements View.OnClickListener {
	final RegisterPassGuardFragment fragment;

	RegisterPassGuardClickListener(RegisterPassGuardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		fragment.postStepEvent();
	}
}
