/*
 * Feeds the transaction list of Account_TransactionQueryYipay from its dataListShown list, reusing
 * row views through a TransactionViewHolder kept in each view's tag. Each row shows the
 * description cut to ten characters, the date and time reformatted from compact strings, and the
 * amount. The amount's colour and one of two sign markers are chosen by payflag.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBean;
import com.evlevio.bestpayclient.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class TransAdapter extends BaseAdapter {

	final Account_TransactionQueryYipay  yipay;
	TransAdapter(Account_TransactionQueryYipay  yipay){
		this.yipay = yipay;
	}
	/**
	 * Maps payflag "1" to 1 and "2" to 2; every other value, including other casings of other
	 * text, maps to 0.
	 */
	private int getType(String payflag) {
		int type = 0;
		if (payflag.equalsIgnoreCase("1")) {
			type = 1;
		} else if (payflag.equalsIgnoreCase("2")) {
			type = 2;
		}
		return type;
	}


	private void setColor(int color, TransactionViewHolder viewHolder) {
		viewHolder.merchantamount.setTextColor(color);
	}

	private void setVisibility(int posi, int neg,
			TransactionViewHolder viewHolder) {
		viewHolder.merchantpositive.setVisibility(posi);
		viewHolder.merchantnegative.setVisibility(neg);
	}

	/**
	 * Type 1 shows the amount in the activity's GREEN with the positive marker, type 2 in its RED
	 * with the negative marker, and any other type in black with neither marker.
	 */
	private void setWidgetState(String payflag,
			TransactionViewHolder viewHolder) {
		int type = getType(payflag);
		try {
			Log.i("Account_TransactionQueryYipay", "交易类型: "+payflag);
		
			switch (type) {
			case 1:
				setColor(yipay.GREEN, viewHolder);
				setVisibility(View.VISIBLE,  View.GONE, viewHolder);
				break;

			case 2:
				setColor(yipay.RED, viewHolder);
				setVisibility(View.GONE,  View.VISIBLE, viewHolder);
				break;

			default:
				setColor(Color.BLACK, viewHolder);
				setVisibility(View.GONE,  View.GONE,	viewHolder);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// Reads the activity's list on each call, so the row count follows whatever list
		// dataListShown holds at that moment.
		return yipay.dataListShown.size();
	}

	@Override
	public Object getItem(int position) {
		return yipay.dataListShown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// 如果当前position没有view可复用，则创建新view，否则复用自身view
		TransactionViewHolder holder;
		if (view == null) {
			holder = new TransactionViewHolder();

			// 找到布局文件并且赋给convertView
			view = LayoutInflater.from(yipay).inflate(
					R.layout.account_transaction_listitem, null);
			holder.txndscpt = (TextView) view
					.findViewById(R.id.query_trans_list_merchantname);
			holder.merchantdate = (TextView) view
					.findViewById(R.id.query_trans_list_date);
			holder.timeTV = (TextView) view
					.findViewById(R.id.query_trans_list_time);
			holder.merchantamount = (TextView) view
					.findViewById(R.id.query_trans_list_txnamount);
			holder.merchantpositive = (TextView) view
					.findViewById(R.id.query_trans_list_positive);
			holder.merchantnegative = (TextView) view
					.findViewById(R.id.query_trans_list_negative);
			view.setTag(holder);
		} else {
			holder = (TransactionViewHolder) view.getTag();
		}
		// 获取list_view中相应位置的数据
		if (yipay.dataListShown.get(position).txndscpt.length() > 10) {
			holder.txndscpt.setText(yipay.dataListShown.get(position).txndscpt
					.substring(0, 10)
					+ "...");
		} else {
			holder.txndscpt.setText(yipay.dataListShown.get(position).txndscpt);
		}

		try {
			// 交易日期字符串格式化

			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat inputFormat1 = new SimpleDateFormat("HHmmss");
			// acceptdate is parsed as yyyyMMdd and accepttime as HHmmss, then written out with
			// separators; e.g. a time of 093005 becomes 09:30:05.
			Date date = inputFormat
					.parse(yipay.dataListShown.get(position).acceptdate);
			Date tiem = inputFormat1
					.parse(yipay.dataListShown.get(position).accepttime);
			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat outputFormat1 = new SimpleDateFormat("HH:mm:ss");
			String output = outputFormat.format(date);
			String output1 = outputFormat1.format(tiem);
			holder.merchantdate.setText(output);// 交易日期
			holder.timeTV.setText(output1);
		} catch (ParseException e) {
			Log.d("Account_TransactionQueryYipay", e.getMessage());
			// On a parse failure the date field shows the placeholder and timeTV is cleared.
			holder.merchantdate.setText(yipay.getString(R.string.not_time));
			holder.timeTV.setText("");
		}

		// The amount is shown as its plain string form; income or outgo is shown only by colour
		// and the markers.
		holder.merchantamount.setText(""
				+ yipay.dataListShown.get(position).txnamount);
		setWidgetState(yipay.dataListShown.get(position).payflag, holder);

		return view;
	}
	
}
