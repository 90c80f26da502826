/*
 * Holds one title TextView and one ImageView for a row, plus the Account_TelecomOpen instance
 * given at construction.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class BillAdapterViewHolder {
	final Account_TelecomOpen activity;

	BillAdapterViewHolder(Account_TelecomOpen account_telecomopen) {
		activity = account_telecomopen;
	}
	public TextView dialog_single_choice_title;
	public ImageView dialog_single_choice_img;
}
