/*
 * Shows a note when the list's last row becomes visible after paging has been switched off.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final AccountBalanceFrozenActivity activity;

    LastItemListener(AccountBalanceFrozenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.canRefresh == false) {
            activity.showToast(activity.getString(R.string.account_query_note2));
        }
    }
}
