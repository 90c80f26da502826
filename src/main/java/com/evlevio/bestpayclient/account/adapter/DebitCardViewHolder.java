/*
 * Caches the row views, including the tips text, that DebitCardAdapter fills for each card row.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class DebitCardViewHolder {
    final DebitCardAdapter adapter;

    public DebitCardViewHolder(DebitCardAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView logoView;
    TextView cardNameView;
    TextView cardNumView;
    ImageView dividerView;
    TextView typeView;
    TextView tipsView;
}
