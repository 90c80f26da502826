/*
 * Holds the views of one voucher group row; VoucherExpandableAdapter.getGroupView looks them up
 * once and bindGroupView rebinds them on every display.
 */
package com.evlevio.bestpayclient.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VoucherGroupViewHolder {
	public LinearLayout contentLayout;

	/**
	 * Its background switches between coloured and grey drawables according to voucher status.
	 */
	public RelativeLayout voucherLayout;

	public TextView nameView;

	public TextView dateView;

	public ImageView expireIconView;

	public TextView valueView;

	public TextView faceValueView;

	/**
	 * Visible only for vouchers whose status is not "01".
	 */
	public ImageView overdueView;

	public ImageView voucherIconView;

	final VoucherExpandableAdapter adapter;

	public VoucherGroupViewHolder(VoucherExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
