/*
 * Opens the card detail for a long-pressed row of WithdrawCashBankListActivity, identified by its
 * position.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import android.widget.AdapterView;

class BankItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final WithdrawCashBankListActivity activity;
	
	BankItemLongClickListener(WithdrawCashBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press, so the list does not also deliver an ordinary
		// click for it.
		boolean handled = true;
		activity.openCardDetail(position);
		return handled;
	}
	
}
