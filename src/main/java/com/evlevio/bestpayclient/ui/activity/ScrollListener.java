/*
 * Enables pulling from the end only while the list is scrolled to its last row and paging is still
 * on; in every other state it ends any refresh and disables pulling.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollListener implements AbsListView.OnScrollListener {

    final AccountBalanceFrozenActivity activity;

    ScrollListener(AccountBalanceFrozenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // With 10 rows, first visible 3 and 7 visible, 3 + 7 = 10 matches, so pulling is enabled;
        // first visible 0 keeps it disabled.
        if (firstVisibleItem != 0
                && (firstVisibleItem + visibleItemCount == totalItemCount)
                && activity.canRefresh == true) {
            activity.itemsList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        else {

            activity.itemsList.onRefreshComplete();
            activity.itemsList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
