package com.evlevio.bestpayclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.orderbean.TransactionBillBean;
import com.evlevio.bestpayclient.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows come straight from the activity's dataListShown, so a position is an index into that list
 * and the item id is the position itself.
 */
class Account_TransactionQueryFee$TransAdapter extends BaseAdapter {
    final Account_TransactionQueryFee this$0;

    Account_TransactionQueryFee$TransAdapter(Account_TransactionQueryFee activity) {
        super();
        this.this$0 = activity;
    }

    public int getCount() {
        return this.this$0.dataListShown.size();
    }

    public Object getItem(int position) {
        return this.this$0.dataListShown.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Account_TransactionQueryFee$TransAdapter$FeeViewHolder holder;
        // A row view is inflated once and its TextViews are kept in a holder stored as the tag;
        // recycled rows reuse that holder instead of looking the views up again.
        if(convertView == null) {
            holder = new Account_TransactionQueryFee$TransAdapter$FeeViewHolder(this);
            convertView = LayoutInflater.from(this.this$0).inflate(R.layout.account_transaction_listitem, null);
            holder.commodityname = ((TextView)convertView.findViewById(R.id.query_trans_call_fee_list_commodityname));
            holder.listDate = ((TextView)convertView.findViewById(R.id.query_trans_call_fee_list_Date));
            holder.listTime = ((TextView)convertView.findViewById(R.id.query_trans_call_fee_list_time));
            holder.commodityamount = ((TextView)convertView.findViewById(R.id.query_trans_list_txnamount));
            convertView.setTag(holder);
        }
        else {
            holder = (Account_TransactionQueryFee$TransAdapter$FeeViewHolder)convertView.getTag();
        }

        // Names longer than 10 characters are cut to their first 10 characters plus "...", so a
        // 14-character name shows 10 characters and the ellipsis.
        if(((TransactionBillBean)this.this$0.dataListShown.get(position)).commodityname.length() > 10) {
            holder.commodityname.setText(((TransactionBillBean)this.this$0.dataListShown.get(position)).commodityname.substring(0, 10) + "...");
        }
        else {
            holder.commodityname.setText(((TransactionBillBean)this.this$0.dataListShown.get(position)).commodityname);
        }

        // All but the last six characters of tradetime are parsed as yyyyMMdd and the last six as
        // HHmmss, so "20140305143015" shows as 2014-03-05 and 14:30:15.
        try {
            SimpleDateFormat fmt_date = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat fmt_time = new SimpleDateFormat("HHmmss");
            String dateTime = ((TransactionBillBean)this.this$0.dataListShown.get(position)).tradetime;
            Log.d("Account_TransactionQueryFee", "tradetime:" + dateTime);
            // the trade time ends with a six-digit HHmmss part
            Date date = fmt_date.parse(dateTime.substring(0, dateTime.length() - 6));
            Log.d("Account_TransactionQueryFee", "data:" + date);
            Date time = fmt_time.parse(dateTime.substring(dateTime.length() - 6));
            holder.listDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            holder.listTime.setText(new SimpleDateFormat("HH:mm:ss").format(time));
        }
        catch(ParseException e) {
            // Only the time view gets the placeholder text; the date view is not set on this path.
            Log.d("Account_TransactionQueryFee", e.getMessage());
            holder.listTime.setText(this.this$0.getString(R.string.not_time));
        }

        // The amount view shows the bean's paystat text.
        holder.commodityamount.setText(((TransactionBillBean)this.this$0.dataListShown.get(position)).paystat);
        return convertView;
    }
}
