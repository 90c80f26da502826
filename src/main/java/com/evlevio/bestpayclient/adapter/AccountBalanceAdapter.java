/*
 * Shows account balance rows, each built from one map whose key becomes the title and whose value
 * becomes the amount text. A row is inflated once and then reuses the BalanceViewHolder stored as
 * its view tag.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.Log;

import java.util.List;
import java.util.Map;

public class AccountBalanceAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> items;

    public AccountBalanceAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public Map<String, String> getEntry(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. The adapter declares no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.account_balance_detail_item, null);
            holder = new BalanceViewHolder(this);
            holder.titleView = ((TextView) convertView.findViewById(R.id.id_account_balance_item_title));
            holder.valueView = ((TextView) convertView.findViewById(R.id.id_account_balance_item_value));
            convertView.setTag(holder);
        } else {
            holder = (BalanceViewHolder) convertView.getTag();
        }

        Map<String, String> itemMap = getEntry(position);
        // Each map entry overwrites the same two views. A map with several entries shows only the
        // last entry its iterator returns, and an empty map leaves the recycled row's previous
        // text in place. Every entry is also logged under the balance detail tag.
        for (Map.Entry<String, String> mapValue : itemMap.entrySet()) {
            holder.titleView.setText(mapValue.getKey());
            holder.valueView.setText(mapValue.getValue());
            Log.d("AccountBalanceDetailActivity", "getViewkey:" + mapValue.getKey() + " value:" + mapValue.getValue());
        }

        return convertView;
    }
}
