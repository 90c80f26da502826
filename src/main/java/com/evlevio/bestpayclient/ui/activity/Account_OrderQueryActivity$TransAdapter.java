package com.evlevio.bestpayclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean;
import com.evlevio.bestpayclient.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter over OrderQueryBean rows. listarray holds the same list reference the caller passed in,
 * not a copy.
 */
class TransAdapter extends BaseAdapter {
    final Account_OrderQueryActivity activity;

    public TransAdapter(Account_OrderQueryActivity activity, ArrayList transDetailsBreans) {
        super();
        this.activity = activity;
        listarray = transDetailsBreans;
    }

    @Override
    public int getCount() {
        return listarray.size();
    }

    @Override
    public Object getItem(int position) {
        return listarray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when one is given; only a fresh row inflates the layout.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.account_queryorder_listitem, null);
        }
        TextView goodsnametv = (TextView) view
                .findViewById(R.id.query_trans_list_merchantname);
        // Names longer than 10 characters show their first 10 plus "...", so a 14-character name
        // loses its last 4.
        if (listarray.get(position).goodsname.length() > 10) {
            goodsnametv.setText(listarray.get(position).goodsname
                    .substring(0, 10)
                    + "...");
        } else {
            goodsnametv.setText(listarray.get(position).goodsname);
        }
        TextView time = (TextView) view
                .findViewById(R.id.query_trans_list_Date);
        TextView time2 = (TextView) view
                .findViewById(R.id.query_trans_list_time);
        // Input comes as yyyyMMdd and HHmmss and is shown as yyyy-MM-dd and HH:mm:ss, so 093015
        // becomes 09:30:15.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat formatter2 = new SimpleDateFormat("HHmmss");
            Date d = formatter.parse(listarray.get(position).acceptdate);
            Date d2 = formatter2.parse(listarray.get(position).accepttime);
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            formatter2 = new SimpleDateFormat("HH:mm:ss");
            time.setText(formatter.format(d));
            time2.setText(formatter2.format(d2));
        } catch (ParseException e) {
            time.setText( activity.getString(R.string.not_time));
        }
        TextView txnamount = (TextView) view
                .findViewById(R.id.query_trans_list_txnamount);
        String amount = listarray.get(position).txnamount;
        String state = listarray.get(position).orderstate;
        String paystat = listarray.get(position).paystat;// 收付款标志
        // Only successful orders are coloured by direction: green with plus when paystat matches,
        // red with minus otherwise. Every other state is gray with minus.
        if ("00".equals(state)) {// 交易成功
            if (Util.deleteInvalidCharacter("S0T").equals(
                    paystat)) {// 收款
                txnamount.setTextColor(activity.getResources().getColor(
                        R.color.color_green));
                txnamount.setText(String.format("+ %s", amount));
            } else {// 付款
                txnamount.setTextColor(activity.getResources().getColor(
                        R.color.red));
                txnamount.setText(String.format("- %s", amount));
            }
        } else {
            txnamount.setTextColor(activity.getResources().getColor(
                    R.color.color_gray));
            txnamount.setText(String.format("- %s", amount));
        }
        StringBuffer statemsg = new StringBuffer("");
        TextView orderstate = (TextView) view
                .findViewById(R.id.query_orderstate);
        // Codes 00 to 07 get fixed labels, and anything else gets the unknown-state text. state
        // must not be null, since equals is called on it.
        if (state.equals("00")) {
            statemsg.append(activity.getResources().getString(R.string.tras_sucess));
        } else if (state.equals("01")) {
            statemsg.append("待支付");
        } else if (state.equals("02")) {
            statemsg.append(activity.getResources().getString(R.string.tras_fail));
        } else if (state.equals("03")) {
            statemsg.append("交易撤销");
        } else if (state.equals("04")) {
            statemsg.append("交易处理中");
        } else if (state.equals("05")) {
            statemsg.append("订单取消");
        } else if (state.equals("06")) {
            statemsg.append("已过期");
        } else if ("07".equals(state)) {
            statemsg.append("已退款");
        } else {
            statemsg.append(activity.getResources().getString(R.string.unknown_orderstate));
        }
        orderstate.setText(statemsg.toString());
        return view;
    }

    public ArrayList<OrderQueryBean> listarray;
}
