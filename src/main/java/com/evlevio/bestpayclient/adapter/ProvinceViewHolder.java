/*
 * Holds the name TextView of one province row; ProvinceAdapter fills it in right after inflation.
 */
package com.evlevio.bestpayclient.adapter;

import android.widget.TextView;

public final class ProvinceViewHolder {
	public TextView nameView;

	final ProvinceAdapter adapter;

	public ProvinceViewHolder(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}
}
