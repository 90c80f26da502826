/*
 * Caches the title and value text views of one balance row for reuse.
 */
package com.evlevio.bestpayclient.adapter;

import android.widget.TextView;

class BalanceViewHolder {
    TextView titleView;
    TextView valueView;
    final AccountBalanceAdapter adapter;

    BalanceViewHolder(AccountBalanceAdapter adapter) {
        this.adapter = adapter;
    }
}
