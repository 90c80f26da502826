package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * When the end of the list is reached and paging is not allowed, shows a note instead of loading.
 */
class lastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final Account_OrderQueryActivity activity;

    lastItemListener(Account_OrderQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if(!activity.canRefresh) {
            activity.showToast(activity.getString(R.string.account_query_note2));
        }
    }
}
