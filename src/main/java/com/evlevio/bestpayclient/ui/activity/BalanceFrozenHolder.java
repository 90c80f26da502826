package com.evlevio.bestpayclient.ui.activity;

import android.widget.TextView;

/**
 * This class is used to reduce the find view by id time of listview
 * 
 */
public final class BalanceFrozenHolder {

    /**
     * One holder per inflated row view, stored in that view's tag by FrozenBalanceAdapter.
     */
    final FrozenBalanceAdapter adapter;

    public BalanceFrozenHolder(FrozenBalanceAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView itemTitle;
    public TextView dateStart;
    public TextView dateEnd;
    public TextView amount;

}
