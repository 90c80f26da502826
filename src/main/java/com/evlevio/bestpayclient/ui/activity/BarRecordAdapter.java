/*
 * Supplies list rows for the record activity from the list it is given, which the activity keeps
 * appending to. Each row reuses a BarRecordAdapterHolder stored in the view tag. It fills in the
 * merchant name, a formatted date, status text from the activity and a negated amount, and hides
 * the divider on the last row. A tap on a row opens the detail screen through
 * BarRecordItemClickListener.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.BarCodeRecordBean;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;

public class BarRecordAdapter extends BaseAdapter{

	final BarCodeRecordActivity activity;
	
	private ArrayList<BarCodeRecordBean> dataList = null;
	
	/**
	 * Keeps the passed list reference itself, so later additions by the activity appear after
	 * notifyDataSetChanged; context is not stored.
	 */
	public BarRecordAdapter(BarCodeRecordActivity activity, Context context, ArrayList list) {
		
		this.activity = activity;
		dataList = list;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BarRecordAdapterHolder holder;
		// Inflates and caches the child views only for a new row; recycled rows read the holder
		// back from the tag.
		if (null == convertView) {
			holder = new BarRecordAdapterHolder(this);
			LayoutInflater mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.barcode_record_item, parent, false);
			holder.merchantName = (TextView)convertView.findViewById(R.id.tv_businessName);
			holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
			holder.status = (TextView)convertView.findViewById(R.id.extranse_state);
			holder.txdate = (TextView)convertView.findViewById(R.id.extranse_date);
			holder.dividerline = convertView.findViewById(R.id.dividerline);
			convertView.setTag(holder);
		} else {
			holder = (BarRecordAdapterHolder)convertView.getTag();
		}
		
		BarCodeRecordBean record = dataList.get(position);
		
		holder.merchantName.setText(record.getMerchantName());
		
		String txdate = record.getOrderDate();
		holder.txdate.setText(Util.strDateToYYYYMMDDHHMMSSL(txdate));
			
		
		String statusInfo = activity.getTradeStatus(record.getStatus());
	
		holder.status.setText(statusInfo);

		Double amount = 0.0;
		try {
			amount = Double.parseDouble(record.getOrderAmt());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		// amount is given in fen
		String numberFormatFirst = Util.numberFormat(amount / 100);
		
		// Prefixed with a minus; a stored 1250 becomes 12.5 before formatting, and unparseable
		// amounts show as zero.
		holder.amount.setText("-"+numberFormatFirst);
		
		holder.merchantName.setText(record.getMerchantName());
		
		// Set in both branches because a recycled row may carry the other visibility from a
		// previous position.
		if (position == (dataList.size() - 1)) {
			holder.dividerline.setVisibility(View.INVISIBLE);
		}else {
			holder.dividerline.setVisibility(View.VISIBLE);
		}
		
		// A new listener is bound on every call, so a tap carries the record now at this position.
		convertView.setOnClickListener(new BarRecordItemClickListener(this, record));

		return convertView;
	}
	
	
}
