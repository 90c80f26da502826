/*
 * Makes the tapped discount the activity's current choice, copying its id, name, instId and
 * converted expiry. It then marks the items with that id as selected and all others as not, and
 * redraws the list.
 */
package com.evlevio.bestpayclient;

import android.view.View;

import com.evlevio.bestpayclient.utils.Util;

class DiscountObtainListener implements View.OnClickListener {
    final DiscountAdapter adapter;
    final int position;

    DiscountObtainListener(DiscountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the discount that is already chosen does nothing, so no redraw happens.
        if (!adapter.activity.mDiscountID.equals(adapter.items.get(position).discountId)) {
            adapter.activity.mDiscountID = adapter.items.get(position).discountId;
            adapter.activity.mDiscountName = adapter.items.get(position).discountName;
            adapter.activity.oppinstID = adapter.items.get(position).instId;
            adapter.activity.mExpTime = Util.strDateToYYYYMMDDHHMMSSL(adapter.items.get(position).expTime);
            // 数据重新组合
            for (DiscountInfo info : adapter.items) {
                if (info.selected) {
                    info.selected = false;
                }
                if (info.discountId.equals(adapter.activity.mDiscountID)) {
                    info.selected = true;
                }
            }
            adapter.activity.favorableActivityAdapter.notifyDataSetChanged();
        }
    }

}
