/*
 * Renders each CardDataBean as one row with the bank name and the last four digits of the card
 * number. A null list is replaced by an empty one, so getCount returns 0. Rows are recycled
 * through convertView, with a view holder kept in the view's tag.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.CardDataBean;

import java.util.ArrayList;
import java.util.List;

class FindPwMyBankAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	final FindPwMyBankActivity activity;

	/**
	 * The caller's list is kept by reference, not copied.
	 */
	public FindPwMyBankAdapter(FindPwMyBankActivity activity,Context context, ArrayList alarmlist) {
		this.activity=activity;
		setRecords(alarmlist);
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	private void setRecords(ArrayList<CardDataBean> cardlist) {
		if (cardlist == null) {
			dataList = new ArrayList<CardDataBean>();
		} else {
			dataList = cardlist;
		}
	}

	private List<CardDataBean> dataList;

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindPwMyBankViewHolder holder;
		// A new row inflates the item layout and caches its two text views in a holder; a recycled
		// row reads that holder back from its tag.
		if (convertView == null) {
			holder = new FindPwMyBankViewHolder(activity);
			convertView = mInflater.inflate(R.layout.findpw_mybank_item, null);
			holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_findpw_mybank_name);
			holder.tvBankCardNo = (TextView) convertView.findViewById(R.id.tv_findpw_mybank_cardno);
			convertView.setTag(holder);
		} else {
			holder = (FindPwMyBankViewHolder) convertView.getTag();
		}
		CardDataBean cardDataBean=dataList.get(position);
		holder.tvBankName.setText(cardDataBean.getBankName());
		try{
			// Takes the characters from length-4 to length, so "6222021234567890" shows "7890". A
			// number shorter than four characters or a null number throws, and the catch shows the
			// unknown-number text instead.
			holder.tvBankCardNo.setText("尾号："+cardDataBean.getCardNumber().substring(cardDataBean.getCardNumber().length()-4, cardDataBean.getCardNumber().length()));
		}catch(Exception e){
			holder.tvBankCardNo.setText("尾号未知");
		}
		return convertView;
	}
    
}
