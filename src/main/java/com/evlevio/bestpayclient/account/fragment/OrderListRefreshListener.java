/*
 * Pull handler for the order list, used as load-more. While a refresh is in progress it sets the
 * loading labels and the last-load time, advances the page offset, and requests the next page
 * unless a load is already running. It then marks the fragment as refreshing.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AccountOrderQueryFragment fragment;

    OrderListRefreshListener(final AccountOrderQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System
                        .currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        if (refreshView.isRefreshing()) {
            fragment.orderListView.getLoadingLayoutProxy()
                    .setRefreshingLabel("正在加载");
            fragment.orderListView.getLoadingLayoutProxy()
                    .setPullLabel("上拉加载更多");
            fragment.orderListView.getLoadingLayoutProxy()
                    .setReleaseLabel("释放开始加载");
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    "最后加载时间:" + label);
            // Pages advance by 12 rows: from offset 0, the first pull asks for 12 and the next for
            // 24. The offset rises even when loading prevents the query.
            fragment.pageOffset = fragment.pageOffset + 12;
            if (!fragment.loading) {
                // Only queryStatus values "1", "2" and "3" start a query; any other value, null
                // included, loads nothing.
                if (("1").equals(fragment.queryStatus)) {
                    fragment.queryOrders(fragment.pageOffset);
                } else if (("2").equals(fragment.queryStatus)) {
                    fragment.queryOrders(fragment.pageOffset);
                } else if (("3").equals(fragment.queryStatus)) {
                    fragment.queryOrders(fragment.pageOffset);
                }
            }
            fragment.refreshing = true;
        }
    }
}
