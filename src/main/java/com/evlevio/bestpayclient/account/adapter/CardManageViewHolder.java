/*
 * Holds the child views of one card-management row; CardManageAdapter fills them once and reuses
 * them through the row's tag.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CardManageViewHolder {
    final CardManageAdapter adapter;

    public CardManageViewHolder(CardManageAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView logoView;
    TextView cardNameView;
    TextView cardNumView;
    ImageView dividerView;
    TextView typeView;
}
