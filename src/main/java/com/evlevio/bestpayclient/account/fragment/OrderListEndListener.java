/*
 * Fires when the last row of the order list becomes visible. If the order query fragment's hasMore
 * is false, it shows a short toast saying there are no more records; otherwise it does nothing.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListEndListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final AccountOrderQueryFragment fragment;

    OrderListEndListener(final AccountOrderQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!fragment.hasMore) {
            Toast.makeText(fragment.getActivity(), "无更多记录", Toast.LENGTH_SHORT).show();
        }
    }
}
