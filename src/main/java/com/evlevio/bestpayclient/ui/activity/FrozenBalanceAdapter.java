/*
 * Binds each frozen-balance entry to a row of the list, reading its data straight from the
 * activity's balanceData. Rows are recycled through a BalanceFrozenHolder stored as the view's
 * tag, so the four TextViews are looked up only when a row is first inflated. Each bound row gets
 * alternating background colors and its own ItemClickListener carrying that entry.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.BalanceFrozenBean;
import com.evlevio.bestpayclient.util.Log;

/**
 * this is to deal with each item in frozen balance list
 */
class FrozenBalanceAdapter extends BaseAdapter {

    /**
     * Divisor for alternating row colors: 2 gives a two-color stripe.
     */
    private static final int NUMBER = 2;

    final AccountBalanceFrozenActivity activity;

    FrozenBalanceAdapter(AccountBalanceFrozenActivity activity) {
        this.activity = activity;
    }

    /**
     * define different background color for different items
     * 
     * @param view the view to be set
     * @param position the position of the data in the list
     */
    private void setColor(View view, int position) {
        // Even positions get light gray, odd ones gray; for example rows 0, 1, 2 become light
        // gray, gray, light gray.
        if (position % NUMBER == 0) {
            view.setBackgroundColor(activity.getResources()
                    .getColor(R.color.color_light_gray));
        } else {
            view.setBackgroundColor(activity.getResources().getColor(
                    R.color.color_gray));
        }
    }

    @Override
    public int getCount() {
        // The count follows balanceData, which grows as each page is appended, so the list length
        // only changes after the task adds rows.
        return activity.balanceData.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.balanceData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * In case there are many data items in the listview, the convertView is set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BalanceFrozenHolder holder = null;
        // Fetched before the try, so a position outside balanceData throws from here rather than
        // being caught below.
        BalanceFrozenBean item = (BalanceFrozenBean) getItem(position);
        try {
            if (convertView == null) {
                holder = new BalanceFrozenHolder(this);
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.account_balance_frozen_list, null);
                holder.itemTitle = (TextView) convertView
                        .findViewById(R.id.account_balance_frozen_item);
                holder.dateStart = (TextView) convertView
                        .findViewById(R.id.account_balance_frozen_date_start);
                holder.dateEnd = (TextView) convertView
                        .findViewById(R.id.account_balance_frozen_date_end);
                holder.amount = (TextView) convertView
                        .findViewById(R.id.account_balance_frozen_amount);

                // The holder is stored on the row so a recycled convertView skips the findViewById
                // lookups in the else branch.
                convertView.setTag(holder);
            }
            else {
                holder = (BalanceFrozenHolder) convertView.getTag();
            }

            // The color is set on every bind, not only on inflation, because a recycled row may
            // move from an odd to an even position.
            setColor(convertView, position);

            holder.itemTitle.setText(item.getItemTitle());
            holder.dateStart.setText(item.getDateStart());
            holder.dateEnd.setText(item.getDateEnd());
            holder.amount.setText(item.getAmount());

            // Add onclick listener to the item
            convertView.setOnClickListener(new ItemClickListener(activity, item));

        }
        catch (Exception e) {
            // Any failure while binding is logged and the row is returned as it is, possibly with
            // stale text from a previous entry.
            Log.i("AccountBalanceFrozenActivity",
                    "The data bean is null");
            e.printStackTrace();
        }

        return convertView;
    }

}
