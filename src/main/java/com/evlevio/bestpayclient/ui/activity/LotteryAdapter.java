package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 彩票号码列表: one row per ticket number of the lottery lotteryId.
 */
class LotteryAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> numbers;
	final String lotteryId;

	LotteryAdapter(Context context, List<String> numbers, String lotteryId) {
		this.context = context;
		this.numbers = numbers;
		this.lotteryId = lotteryId;
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public Object getItem(int position) {
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView number = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		number.setText(numbers.get(position));
		return number;
	}
}
