package com.evlevio.bestpayclient.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling from the end is enabled only when the last row is visible, the first row is not, the
 * view is not today's and paging is allowed.
 */
class scrollListener implements AbsListView.OnScrollListener {
    final Account_OrderQueryActivity activity;

    scrollListener(Account_OrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem != 0) {
            if((firstVisibleItem + visibleItemCount == totalItemCount)
                    && !activity.isForTodayFlag && activity.canRefresh) {
                activity.lv_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                activity.lv_details.j();
            }
        } else {
            activity.lv_details.j();
        }
    }
}
