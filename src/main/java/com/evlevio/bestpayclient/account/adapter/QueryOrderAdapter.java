/*
 * Renders order records as rows showing the merchant name, a formatted date and time, a signed and
 * coloured amount, and a state label. getView inflates a row only when no recycled view is given,
 * then looks up each child view by id on every call and fills it from the record at that position.
 * The date and time strings are reparsed with SimpleDateFormat and the amount goes through
 * DeviceInfo.formatAmount. The state code sets the amount's colour and sign as well as the state
 * text.
 */
package com.evlevio.bestpayclient.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.util.DeviceInfo;
import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.ColorResourceIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.network.account.bean.response.OrderRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QueryOrderAdapter extends BaseAdapter {

	
	public Context context;
	public List<OrderRecord> orders;
	
	public QueryOrderAdapter(Context context, List<OrderRecord> orders) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No view holder is used, so the findViewById calls below run on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutResourceIds.account_queryorder_listitem, null);
		}
		TextView tv_merchantname = (TextView) convertView
				.findViewById(AccountViewIds.query_trans_list_merchantname);
		// A name over ten characters is cut to its first ten plus "...", so a 12-character name
		// shows as 13 characters.
		if (orders.get(position).getMerchantName().length() > 10) {
			String mch = orders.get(position).getMerchantName().substring(0, 10)+"...";
			tv_merchantname.setText(mch);
		} else {
			tv_merchantname.setText(orders.get(position).getMerchantName());
		}
		TextView tv_date = (TextView) convertView.findViewById(AccountViewIds.query_trans_list_Date);
		TextView tv_time=(TextView)convertView.findViewById(AccountViewIds.query_trans_list_time);

		try {
			// Dates arrive as yyyyMMdd and times as HHmmss. Each is parsed and reformatted with
			// separators, e.g. the time "093015" becomes "09:30:15".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf2=new SimpleDateFormat("HHmmss");
			Date d = sdf.parse(orders.get(position).getTransDate());
			Date t = sdf2.parse(orders.get(position).getTransTime());
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf3=new SimpleDateFormat("HH:mm:ss");
			tv_date.setText(sdf1.format(d));
			tv_time.setText(sdf3.format(t));
		} catch (ParseException e) {
			// A date or time that cannot be parsed shows the unknown-time text in the date view.
			tv_date.setText("时间不详");
		}

		TextView tv_txnamt = (TextView) convertView.findViewById(AccountViewIds.query_trans_list_txnamount);
		String txnamt = orders.get(position).getAmount();
		try {
			// Any exception from the formatting turns the amount into "0.00".
			txnamt = DeviceInfo.formatAmount(txnamt);
		} catch (Exception e) {
			txnamt = "0.00";
		}
		String state = orders.get(position).getState();
		String orderdtype = orders.get(position).getOrderType();
		// A successful order is green with + when its type is "S0T", and red with - otherwise.
		// Every other state is grey with -.
		if("00".equals(state))
		{
			if("S0T".equals(orderdtype))
			{
				tv_txnamt.setTextColor(context.getResources().getColor(ColorResourceIds.color_green));
				tv_txnamt.setText(String.format("+ %s",txnamt));
			}
			else
			{
				tv_txnamt.setTextColor(context.getResources().getColor(ColorResourceIds.red));
				tv_txnamt.setText(String.format("- %s",txnamt));
			}
		}
		else{
			tv_txnamt.setTextColor(context.getResources().getColor(ColorResourceIds.color_gray));
			tv_txnamt.setText(String.format("- %s",txnamt));
		}
		
		StringBuffer buffer = new StringBuffer("");
		TextView tv_orderstate = (TextView) convertView.findViewById(AccountViewIds.query_orderstate);
		// Maps the codes "00" to "07" to success, pending payment, failed, revoked, processing,
		// cancelled, expired and refunded. A null state or any other code shows unknown.
		if (state != null) {
			if (state.equals("00")) {
				buffer.append("交易成功");
			} else if (state.equals("01")) {
				buffer.append("待支付");
			} else if (state.equals("02")) {
				buffer.append("交易失败");
			} else if (state.equals("03")) {
				buffer.append("交易撤销");
			} else if (state.equals("04")) {
				buffer.append("交易处理中");
			} else if (state.equals("05")) {
				buffer.append("订单取消");
			} else if (state.equals("06")) {
				buffer.append("已过期");
			}else if("07".equals(state))
			{
				buffer.append("已退款");
			}
			 else {
				buffer.append("未知");
			}
		} else {
			buffer.append("未知");
		}
		tv_orderstate.setText(buffer.toString());
		return convertView;
	}

}
