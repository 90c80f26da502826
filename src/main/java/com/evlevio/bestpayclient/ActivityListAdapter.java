package com.evlevio.bestpayclient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The discount activities offered with an order. */
public class ActivityListAdapter extends BaseAdapter {

    final PaymentActivity activity;
    final List items;

    ActivityListAdapter(PaymentActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
