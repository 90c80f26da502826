package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.bank.PaymentWay;
import com.evlevio.bestpayclient.util.Util;

import java.util.List;

/**
 * 条码支付默认支付方式列表：账户余额或绑定的银行卡，选中的一项打勾。
 */
public class BarcodePaymentWaysAdapter extends BaseAdapter {
	private List<PaymentWay> lists;
	private Context context;

	public BarcodePaymentWaysAdapter(List<PaymentWay> lists, Context context) {
		this.lists = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice_item, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.dialog_single_choice_title);
		ImageView img = (ImageView) convertView.findViewById(R.id.dialog_single_choice_img);
		PaymentWay way = lists.get(position);
		title.setText(getWayName(way));
		img.setImageResource(way.selected ? R.drawable.dialog_single_choice_yes : R.drawable.dialog_single_choice_no);
		return convertView;
	}

	/** 与条码页面显示的支付方式同样的写法：银行名（尾号xxxx）或账户余额 */
	private String getWayName(PaymentWay way) {
		if (way.bankCardId != null && !way.bankCardId.equals("") && !way.bankCardId.equals("null")) {
			String name = "";
			if (way.bankCode != null) {
				name = Util.getBankName(way.bankCode.split("_")[0]);
			}
			return name + "（尾号" + way.cardTailNo + "）";
		}
		return context.getString(R.string.barcode_account_balance);
	}
}
