package com.evlevio.bestpayclient.ui.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.evlevio.bestpayclient.util.Log;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-up handler that loads the next page of the current query type.
 */
class onRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final Account_OrderQueryActivity activity;

    onRefreshListener(Account_OrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime( activity,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        if (refreshView.m()) {
            activity.lv_details.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
            activity.lv_details.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            activity.lv_details.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
            refreshView.getLoadingLayoutProxy()
                    .setLastUpdatedLabel("最后加载时间:" + label);
            // Steps by the page size of 12 used in QueryOrdersTask, so the third page starts at
            // 24.
            activity.start_record += 12;
            // The today view never sends a request here, though the offset still advances.
            if (!activity.isForTodayFlag) {
                if (activity.which == 1) {
                    activity.getTransDetails_New(false, activity.which, activity.start_record);
                } else if (activity.which == 2) {
                    activity.getTransDetails_New(false, activity.which, activity.start_record);
                } else {
                    activity.getTransDetails_New(true, activity.which, activity.start_record);
                }
            }
            // Marks later task callbacks as scroll-driven, which decides whether the progress
            // dialog is shown and removed.
            activity.isScroll = true;
            Log.d("sys", "isLoad=" + activity.isLoad + ",isChange="
                    + activity.isChange + ",start_record=" + activity.start_record
                    + "," + activity.details.size());
        }
    }
}
