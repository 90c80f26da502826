/*
 * Binds the PaymentActivity discount list to rows. Each row shows the name, plus either an expiry
 * line with a selected or unselected marker for type 01 items or an obtain button for other types.
 * Each bind attaches fresh click listeners for the row's current position. A name click posts a
 * navigation event, the button records the choice, and the marker area switches the selection and
 * refreshes the list.
 */
package com.evlevio.bestpayclient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.cashierdesk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

class DiscountAdapter extends BaseAdapter {
    final PaymentActivity activity;
    ArrayList<DiscountInfo> items;

    /**
     * The raw list is stored unchecked. Each element must be a DiscountInfo, or reading its fields
     * in getView fails with ClassCastException.
     */
    public DiscountAdapter(PaymentActivity activity, ArrayList discounList) {
        this.activity = activity;
        this.items = discounList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        DiscountViewHolder holder;
        // A row is inflated once and its child views are cached in a DiscountViewHolder tag.
        // Recycled rows reuse the holder, so every view state set below must be set again on each
        // bind.
        if (convertView == null) {
            holder = new DiscountViewHolder(activity);
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.favorable_activity_list_item, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.favorableactivity_name);
            holder.expTimeView = (TextView) convertView
                    .findViewById(R.id.favorableactivity_exptime);
            holder.battleButton = (Button) convertView
                    .findViewById(R.id.favorableactivity_battlefor);
            holder.obtainedLayout = (RelativeLayout) convertView
                    .findViewById(R.id.favorableactivity_hasobtained);
            holder.obtainedImage = (TextView) convertView
                    .findViewById(R.id.favorableactivity_hasobtained_img);
            convertView.setTag(holder);
        } else {
            holder = (DiscountViewHolder) convertView.getTag();
        }
        if (items.size() == 0) {
            return null;
        }


        String name = items.get(position).discountName;
        String type = items.get(position).discountType;
        Boolean selected = items.get(position).selected;
        String exptime = items.get(position).expTime;
        // 设置文字
        holder.nameView.setText(name);
        holder.nameView.setOnClickListener(new DiscountItemClickListener(this, position));
        // 类型为01时显示有效期和选中状态，否则显示领取按钮
        if (type == null || type.equals("") || (!type.equals("01"))) {
            holder.expTimeView.setVisibility(View.GONE);
            holder.expTimeView.setText("");
            holder.battleButton.setVisibility(View.VISIBLE);
            holder.obtainedLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.battleButton.setVisibility(View.INVISIBLE);
            holder.obtainedLayout.setVisibility(View.VISIBLE);
            // exptime 有效期转化成具体的时间
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                    "yyyyMMddHHmmss");
            java.text.SimpleDateFormat myFmt2 = new java.text.SimpleDateFormat(
                    "MM-dd HH:mm");
            holder.expTimeView.setVisibility(View.VISIBLE);
            // If parsing fails, the expiry text is cleared on this bind.
            try {
                holder.expTimeView.setText(myFmt2.format(sdf.parse(exptime))
                        + "前有效");
            } catch (ParseException e) {
                holder.expTimeView.setText("");
                e.printStackTrace();
            }
            // The item's selected flag picks the obtained or obtaining drawable for the marker.
            if (selected) {
                // 如果已经抢到就显示已经抢到
                holder.obtainedImage
                        .setBackgroundResource(R.drawable.radio_activity_obtained);
            } else {
                holder.obtainedImage
                        .setBackgroundResource(R.drawable.radio_activity_obtaining);
            }
        }
        // Listeners are created on every bind because a recycled row may now show a different
        // position.
        holder.battleButton
                .setOnClickListener(new DiscountSelectListener(this, position));
        holder.obtainedLayout
                .setOnClickListener(new DiscountObtainListener(this, position));

        return convertView;
    }

}
