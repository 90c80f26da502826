package com.evlevio.bestpayclient.account.activity;

/**
 * Second new pay password field: once it holds six characters the confirm button state is
 * rechecked.
 */
class SecondPassTextWatcher extends FirstPassTextWatcher {

	SecondPassTextWatcher(AccountForgetPayResetPassActivity activity) {
		super(activity);
	}
}
