/*
 * Forwards a tap on a list row to WithdrawCashBankListActivity, passing the row position so the
 * activity can return the card at that position.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {

	final WithdrawCashBankListActivity activity;
	
	BankItemClickListener(WithdrawCashBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.returnSelectedCard(position);
	}
	
}
