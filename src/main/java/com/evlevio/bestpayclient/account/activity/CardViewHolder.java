/*
 * Holds one card row's name and number views, stored as the row's tag for reuse.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.TextView;

class CardViewHolder {

	final AccountFindPwShowCardActivity activity;
	
	TextView  name;
	TextView cardNo;

	CardViewHolder(final AccountFindPwShowCardActivity activity) {
		this.activity = activity;
	}
}
