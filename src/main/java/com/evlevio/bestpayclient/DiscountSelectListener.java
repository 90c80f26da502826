/*
 * Records the tapped row's discount id and name on the activity. Unlike the obtain listener, it
 * leaves the selection flags and other fields unchanged and triggers no redraw.
 */
package com.evlevio.bestpayclient;

import android.view.View;

class DiscountSelectListener implements View.OnClickListener {
    final DiscountAdapter adapter;
    final int position;

    DiscountSelectListener(DiscountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.mDiscountID = adapter.items.get(position).discountId;
        adapter.activity.mDiscountName = adapter.items.get(position).discountName;
    }
}
