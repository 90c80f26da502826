/*
 * Scroll listener for the order list. When the user has scrolled to the last row, no load is
 * running and hasMore is true, it switches the list to pull-from-end mode; in every other case it
 * ends any refresh in progress.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListScrollListener implements AbsListView.OnScrollListener {
    final AccountOrderQueryFragment fragment;

    OrderListScrollListener(final AccountOrderQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The firstVisibleItem != 0 test keeps a list that fits on one screen out of this mode.
        if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount &&
                !fragment.loading && fragment.hasMore) {
            fragment.orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            fragment.orderListView.onRefreshComplete();
        }
    }
}
