/*
 * Shows push messages as rows with a fixed title, the message text and the part of its time before
 * the first space. The adapter owns its own list: setMessages clears it and appends the given
 * entries, and addMessages only appends. Both notify the list so it redraws. Rows are reused
 * through a PushMessageViewHolder kept in each row's tag.
 */
package com.evlevio.bestpayclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.bean.response.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息的适配器
 */
public class PushMessageAdapter extends BaseAdapter {
	/**
	 * Filled by copying entries with addAll, so changes to the caller's list are not seen until
	 * setMessages or addMessages is called again.
	 */
	private List<ErrorInfo> messages = new ArrayList<ErrorInfo>();
	private Context context;

	public PushMessageAdapter(Context context, List<ErrorInfo> messages) {
		this.context = context;
		setMessages(messages);
	}

	/**
	 * With null input the list ends up empty and is notified here, because addMessages skips null
	 * and would not notify. With non-null input addMessages sends the single notification.
	 */
	public void setMessages(List<ErrorInfo> messages) {
		if (this.messages.size() > 0)
			this.messages.clear();
		if (messages == null)
			notifyDataSetChanged();
		addMessages(messages);
	}

	public void addMessages(List<ErrorInfo> messages) {
		if (messages != null) {
			this.messages.addAll(messages);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PushMessageViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_push_msg, null);
			holder = new PushMessageViewHolder(this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_push_item_title);
			holder.messageView = (TextView) convertView
					.findViewById(R.id.tv_push_item_msg);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_push_item_time);

			convertView.setTag(holder);
		} else {
			holder = (PushMessageViewHolder) convertView.getTag();
		}

		// Every row shows the same title string resource, whatever the message is.
		holder.titleView.setText(context.getResources().getString(
				R.string.trans_noise));

		ErrorInfo brief = messages.get(position);
		holder.messageView.setText(brief.getMessage());
		String time = brief.getTime();
		// Keeps only the text before the first space, e.g. a time "A B" shows "A"; a time with no
		// space is shown whole.
		String[] strs = time.split(" ");
		holder.timeView.setText(strs[0]);
		return convertView;
	}
}
