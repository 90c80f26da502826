/*
 * Opens the discount screen for a tapped row. It posts a sticky event carrying the source code 02,
 * the item's discount id, the activity as context and a change-order flag of 0.
 */
package com.evlevio.bestpayclient;

import android.view.View;

import com.evlevio.bestpayclient.event.PaymentActivityToDiscountEvent;

import de.greenrobot.event.EventBus;

class DiscountItemClickListener implements View.OnClickListener {
    final DiscountAdapter adapter;
    final int position;

    DiscountItemClickListener(DiscountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 状态转移到优惠界面
        PaymentActivityToDiscountEvent e = new PaymentActivityToDiscountEvent();
        e.setDiscountFrom("02");// 从Payment进入的DiscountActivity
        if (adapter.items.get(position).discountType != null
                && !"".equals(adapter.items.get(position).discountType)
                && adapter.items.get(position).discountType.equals("01")) {
            e.setIsChangeOrder("0");
        } else {
            e.setIsChangeOrder("0");
        }
        e.setDiscountId(adapter.items.get(position).discountId);
        e.setContext(adapter.activity);
        // postSticky keeps the event in EventBus, so a subscriber that registers for sticky events
        // afterwards still receives it.
        EventBus.getDefault().postSticky(e);
    }
}
