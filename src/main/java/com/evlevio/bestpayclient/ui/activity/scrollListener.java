/*
 * Turns pull-from-end loading on only while the list is scrolled to its bottom, and otherwise ends
 * any refresh in progress.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class scrollListener implements android.widget.AbsListView.OnScrollListener {
	
	final Account_TransactionQueryYipay  yipay;
	
	scrollListener(Account_TransactionQueryYipay  yipay) {
		this.yipay = yipay;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		boolean enable = false;
		// Enabled only when the first row is scrolled off, the last row is visible, isForTodayFlag
		// is false and canRefresh is true; e.g. rows 5 to 14 visible out of 15 qualifies, while
		// rows 0 to 9 out of 10 does not, because firstVisibleItem is 0.
		if (firstVisibleItem != 0
				&& (firstVisibleItem + visibleItemCount == totalItemCount)) {
			if (!yipay.isForTodayFlag && yipay.canRefresh) {
				enable = true;
			}
		}
		if (enable == true) {
			yipay.lv_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		

		} else {
			// Runs on every scroll callback that does not qualify, ending any refresh state.
			yipay.lv_details.onRefreshComplete();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 不需要实现，为空
		
	}
}
