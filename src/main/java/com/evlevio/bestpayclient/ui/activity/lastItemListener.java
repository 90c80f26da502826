/*
 * Shows the account_query_note2 toast when the list's last row comes into view while the
 * activity's canRefresh is false, and otherwise does nothing.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class lastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final Account_TransactionQueryYipay  yipay;
	
	lastItemListener(Account_TransactionQueryYipay  yipay){
		this.yipay = yipay;
	}

	@Override
	public void onLastItemVisible() {
		if (!yipay.canRefresh) {

			yipay.showToast(yipay.getString(R.string.account_query_note2));
		}

	}
	
}
