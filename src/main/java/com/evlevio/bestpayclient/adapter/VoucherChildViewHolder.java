/*
 * Holds the five detail TextViews shown when a voucher row is expanded; VoucherExpandableAdapter
 * fills the fields after inflating the child layout.
 */
package com.evlevio.bestpayclient.adapter;

import android.widget.TextView;

public class VoucherChildViewHolder {
	public TextView voucherNoView;

	public TextView dateView;

	public TextView typeView;

	public TextView useLimitView;

	public TextView descriptionView;

	final VoucherExpandableAdapter adapter;

	public VoucherChildViewHolder(VoucherExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
