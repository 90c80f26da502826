package com.evlevio.bestpayclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;

/**
 * Shows the activity's shared list. Every row map needs FEEDBACKMSG, FEEDBACKTIME and
 * FEEDBACKTYPE, because each is read with toString.
 */
public class More_My_Advise$MyListAdapter extends BaseAdapter {
    final More_My_Advise this$0;

    public More_My_Advise$MyListAdapter(More_My_Advise more_My_Advise) {
        this.this$0 = more_My_Advise;
    }

    @Override
    public int getCount() {
        return this.this$0.list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.this$0.list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are just positions, so they shift whenever a row is inserted before them.
        return (long) arg0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // On a recycled view, this new holder is replaced by the one stored in the tag.
        More_My_Advise$ListHolder holder = new More_My_Advise$ListHolder(this.this$0);
        if (v == null) {
            LayoutInflater li = (LayoutInflater) this.this$0.getSystemService("layout_inflater");
            v = li.inflate(R.layout.more_myadvise_listitem, parent, false);
            holder.layout0 = (LinearLayout) v.findViewById(R.id.account_advise_list_layout_0);
            holder.layout_bg = (LinearLayout) v.findViewById(R.id.account_advise_list_layout_bg);
            holder.content = (TextView) v.findViewById(R.id.account_advise_list_msg);
            holder.time = (TextView) v.findViewById(R.id.account_advise_list_msg_time);
            v.setTag(holder);
        } else {
            holder = (More_My_Advise$ListHolder) v.getTag();
        }
        if (!(this.this$0.list == null || this.this$0.list.size() <= position)) {
            // Stored text marks line breaks with <br/>, e.g. "a<br/>b" shows on two lines.
            String msgContext = this.this$0.list.get(position).get("FEEDBACKMSG").toString().replaceAll("<br/>", "\n");
            holder.content.setText(msgContext);
            holder.time.setText(this.this$0.list.get(position).get("FEEDBACKTIME").toString());
            // Type "0", used by the submit task for new entries, is drawn right (gravity 5 is
            // RIGHT). Any other type is drawn left (3 is LEFT).
            if (this.this$0.list.get(position).get("FEEDBACKTYPE").toString().equals("0")) {
                holder.layout0.setGravity(5);
                holder.layout_bg.setBackgroundResource(R.drawable.advise_response_bg);
            } else {
                holder.layout0.setGravity(3);
                holder.layout_bg.setBackgroundResource(R.drawable.advise_request_bg);
            }
        }
        return v;
    }
}
