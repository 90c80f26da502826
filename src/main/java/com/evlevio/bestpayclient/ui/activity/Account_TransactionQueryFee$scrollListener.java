package com.evlevio.bestpayclient.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Account_TransactionQueryFee$scrollListener implements AbsListView.OnScrollListener {
    final Account_TransactionQueryFee this$0;

    Account_TransactionQueryFee$scrollListener(Account_TransactionQueryFee activity) {
        super();
        this.this$0 = activity;
    }

    /**
     * This runs on every scroll callback, so the mode is re-evaluated each time.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // allow pulling up for more only once the end of the list is reached
        if(firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount && !this.this$0.isForTodayFlag && this.this$0.canRefresh) {
            this.this$0.lv_details.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        else {
            this.this$0.lv_details.j();
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
