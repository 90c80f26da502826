/*
 * Adapts a list of CardBean records to rows that show each bank name and the last four digits of
 * the card number. Rows are inflated once and then reused. The first getView for a row stores a
 * CardViewHolder as its tag, and later calls read that holder back. Bank name and card number pass
 * through DeviceInfo.decodeBase64Charset with UTF-8 before display.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.network.account.bean.response.CardBean;
import com.evlevio.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

class FindPwShowCardAdapter extends BaseAdapter {
	
	final AccountFindPwShowCardActivity activity;
	
	private List<CardBean> cards;
	private Context context;
	
	public FindPwShowCardAdapter(
			final AccountFindPwShowCardActivity activity,
			Context context, ArrayList<CardBean> cards){
		this.activity = activity;
		setCards(cards);
		this.context = context;
	}
	
	/**
	 * A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
	 * Otherwise the caller's list object is used directly.
	 */
	private void setCards(ArrayList<CardBean> cards){
		if(cards == null) {
			this.cards = new ArrayList<CardBean>();
		} else {
			this.cards = cards;
		}
	}
	
	@Override
	public int getCount() {
		return cards.size();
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
	public View getView(int position, View contentView, ViewGroup parent) {
		CardViewHolder holder = null;
		if(contentView == null){
			holder = new CardViewHolder(activity);
			contentView = LayoutInflater.from(context).inflate(
					LayoutResourceIds.account_findpw_mybank_item, null);
			holder.name = (TextView) contentView
					.findViewById(AccountViewIds.tv_findpw_mybank_name);
			holder.cardNo = (TextView) contentView
					.findViewById(AccountViewIds.tv_findpw_mybank_cardno);

			contentView.setTag(holder);

		} else {
			holder = (CardViewHolder) contentView.getTag();
		}
		
		CardBean cardBean = cards.get(position);
		holder.name.setText(DeviceInfo.decodeBase64Charset(cardBean.getBankName(), "UTF-8"));

		String bankCardNumberUn = DeviceInfo.decodeBase64Charset(
				cardBean.getCardNumber(),"UTF-8");

		try {
			// For a 16-character number, len is 16 and substring(12, 16) gives the last four
			// characters. With fewer than 4 characters the start index goes negative and substring
			// throws. A null decoded value would fail on length(). Both cases end in the catch
			// below.
			int len = bankCardNumberUn.length();
			holder.cardNo.setText("尾号："
					+ bankCardNumberUn.substring(len - 4, len));
		} catch (Exception e) {
			holder.cardNo.setText("尾号未知");
		}

		return contentView;
	}
}
