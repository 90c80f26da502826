/*
 * Forwards each click on its view to checkOpenAccountInfo on the Account_TelecomOpen instance
 * given at construction.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.View;

class CheckOpenAccountClickListener implements View.OnClickListener{
	final Account_TelecomOpen activity;
	CheckOpenAccountClickListener(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}

	@Override
	public void onClick(View v) {
		activity.checkOpenAccountInfo();		
	}
}
