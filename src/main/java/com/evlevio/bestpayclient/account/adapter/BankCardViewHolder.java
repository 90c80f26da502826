/*
 * Caches the four child views of one bank-card picker row, so BankCardListAdapter can bind the row
 * without repeated lookups.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class BankCardViewHolder {
    public ImageView logoView;
    public TextView nameView;
    public TextView numberView;
    public ImageView checkedView;

    final BankCardListAdapter adapter;

    public BankCardViewHolder(BankCardListAdapter adapter) {
        this.adapter = adapter;
    }
}
