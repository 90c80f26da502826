package com.evlevio.bestpayclient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.evlevio.bestpayclient.bean.BankCard;

import java.util.List;

/** The bound cards to pay with; the selected one (PaymentActivity.selectedMap) is checked. */
public class QuickPayCardAdapter extends BaseAdapter {

    final Context context;
    final PaymentActivity activity;
    final List cards;

    QuickPayCardAdapter(Context context, PaymentActivity activity, List cards) {
        this.context = context;
        this.activity = activity;
        this.cards = cards;
    }

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        return cards.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        view.setCheckMarkDrawable(android.R.drawable.btn_radio);
        view.setText(((BankCard) cards.get(position)).toString());
        view.setChecked(Boolean.TRUE.equals(activity.selectedMap.get(position)));
        return view;
    }
}
