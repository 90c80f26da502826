/*
 * Forwards a click on its view to the failure fragment, which posts its retry event through
 * postRetryEvent.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.view.View;

class RegisterFailedRetryClickListener implements View.OnClickListener {

	final RegisterFailedFragment fragment;

	RegisterFailedRetryClickListener(RegisterFailedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.postRetryEvent();
	}
}
