/*
 * Handles the pull-up gesture on the transaction list by relabelling the loading footer and
 * requesting the next page of records.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class onRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	final Account_TransactionQueryYipay  yipay;
	
	onRefreshListener(Account_TransactionQueryYipay  yipay) {
		this.yipay =  yipay;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// Current date and time in short form, shown in the footer's last-loaded line.
		String label = DateUtils.formatDateTime(yipay,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		if (refreshView.isRefreshing()) {
			yipay.lv_details.getLoadingLayoutProxy()
					.setRefreshingLabel("正在加载");
			yipay.lv_details.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			yipay.lv_details.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					"最后加载时间:" + label);

			// The next page starts after the rows already shown; e.g. with 20 rows listed, the
			// request starts at record 20.
			yipay.start_record = yipay.dataListShown.size();
			// No request is started while isForTodayFlag is set.
			if (!yipay.isForTodayFlag) {

				yipay.startTask(yipay.start_record);
			}

		}

	}
	
}
