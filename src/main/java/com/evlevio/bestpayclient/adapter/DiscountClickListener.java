/*
 * Opens the detail screen for one discount cell when it is tapped, passing the entry id and a
 * fixed origin code as extras. It then reports the same id to the adapter's optional item
 * listener.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.network.bean.response.ActivityEntry;
import com.evlevio.bestpayclient.ui.activity.DiscountDetailActivity;

class DiscountClickListener implements View.OnClickListener {

	final DiscountGridAdapter adapter;

	DiscountViewHolder holder;

	ActivityEntry discount;

	DiscountClickListener(DiscountGridAdapter adapter,
			DiscountViewHolder holder, ActivityEntry discount) {
		this.adapter = adapter;
		this.holder = holder;
		this.discount = discount;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, DiscountDetailActivity.class);
		i.putExtra("discount_from", "01");
		i.putExtra("discount_id", discount.getId());
		adapter.context.startActivity(i);

		// The optional listener hears about the click only after the detail screen has been
		// launched; with none set, only the launch happens.
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(discount.getId());
		}
	}
}
