package com.evlevio.bestpayclient.ui.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Account_TransactionQueryFee$onRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final Account_TransactionQueryFee this$0;

    Account_TransactionQueryFee$onRefreshListener(Account_TransactionQueryFee activity) {
        super();
        this.this$0 = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // date and time, abbreviated
        String label = DateUtils.formatDateTime(this.this$0, System.currentTimeMillis(), 524305);
        // The labels are set on lv_details, but the last-updated time is set on the view that
        // fired the callback.
        if(refreshView.m()) {
            this.this$0.lv_details.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
            this.this$0.lv_details.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            this.this$0.lv_details.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
            // The next page starts at the number of rows already shown, so 20 rows shown requests
            // from record 20; in today mode nothing is fetched.
            this.this$0.start_record = this.this$0.dataListShown.size();
            if(!this.this$0.isForTodayFlag) {
                this.this$0.startTask(this.this$0.start_record);
            }
        }

    }
}
