package com.evlevio.bestpayclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

/**
 * Single-choice list. The row at checkedItem gets the yes icon and all others the no icon; -1
 * marks none.
 */
class BillAdapter extends BaseAdapter {
	final Account_TelecomOpen activity;

	private int checkedItem = -1;
	private String[] items;

	public BillAdapter(Account_TelecomOpen account_telecomopen, String[] strings, int checkedItem) {
		activity = account_telecomopen;
		this.items = strings;
		this.checkedItem = checkedItem;
	}

	@Override
	public int getCount() {
		// A null or empty items array gives zero rows.
		return (null != items && items.length > 0) ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BillAdapterViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_single_choice_item, null);
			holder = new BillAdapterViewHolder(activity);
			holder.dialog_single_choice_title = (TextView) convertView.findViewById(R.id.dialog_single_choice_title);
			holder.dialog_single_choice_img = (ImageView) convertView.findViewById(R.id.dialog_single_choice_img);
			convertView.setTag(holder);
		} else {
			holder = (BillAdapterViewHolder) convertView.getTag();
		}
		String item = null;
		if (null != items && items.length > 0) {
			item = items[position];
		}
		if (null == item) {
			convertView = null;
		} else {
			holder.dialog_single_choice_title.setText(item);
			if (checkedItem == position) {
				holder.dialog_single_choice_img.setImageResource(R.drawable.dialog_single_choice_yes);
			} else {

				holder.dialog_single_choice_img.setImageResource(R.drawable.dialog_single_choice_no);
			}
		}
		return convertView;
	}

	/**
	 * Only stores the index; the adapter must be notified before the icons redraw.
	 */
	public void setCheckedItem(int checkedItem) {
		this.checkedItem = checkedItem;
	}

}
