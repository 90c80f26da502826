/*
 * Caches the four child views of one discount grid cell, looked up once when the cell is inflated
 * so that later binds skip findViewById.
 */
package com.evlevio.bestpayclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

class DiscountViewHolder {

	final DiscountGridAdapter adapter;

	public ImageView iconView;

	// 很新标志imageview
	public ImageView newBadgeView;

	public TextView nameView;

	public TextView noteView;

	/**
	 * Expects a view inflated from discount_grid_item; any id missing from that layout leaves its
	 * field null, and the adapter's later binds would then fail on it.
	 */
	DiscountViewHolder(DiscountGridAdapter adapter, View convertView) {
		this.adapter = adapter;
		iconView = (ImageView) convertView
				.findViewById(R.id.discount_icon_imgview);
		newBadgeView = (ImageView) convertView
				.findViewById(R.id.discount_new_imgview);
		nameView = (TextView) convertView
				.findViewById(R.id.discount_name_textview);
		noteView = (TextView) convertView
				.findViewById(R.id.discount_note_index_textview);
	}
}
