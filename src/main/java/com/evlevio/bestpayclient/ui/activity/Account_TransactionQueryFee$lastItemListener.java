package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Account_TransactionQueryFee$lastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final Account_TransactionQueryFee this$0;

    Account_TransactionQueryFee$lastItemListener(Account_TransactionQueryFee activity) {
        super();
        this.this$0 = activity;
    }

    /**
     * Only shows a toast that there are no more records when canRefresh is false; it never starts
     * a load.
     */
    public void onLastItemVisible() {
        if(!this.this$0.canRefresh) {
            this.this$0.showToast(this.this$0.getString(R.string.account_query_note_no_more_fee));
        }

    }
}
