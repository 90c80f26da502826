/*
 * Loads the next page when the list is pulled from its end: it sets the loading labels, stamps the
 * last update time, increments page and starts a new task.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AccountBalanceFrozenActivity activity;

    RefreshListener(AccountBalanceFrozenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // The labels and the next page request happen only when refreshView.isRefreshing() returns true.
        if (refreshView.isRefreshing()) {
            activity.itemsList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
            activity.itemsList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            activity.itemsList.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
            // The page is raised before startTask because getParameters in the new task reads it,
            // so a request made after page 1 asks for page 2.
            activity.page = activity.page + 1;
            activity.startTask();
        }
    }
}
