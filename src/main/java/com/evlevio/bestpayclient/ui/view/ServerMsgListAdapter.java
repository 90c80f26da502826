/*
 * Adapts a list of push messages for a list view, showing each message's title together with a
 * send time read from the shared JPushInfoManager singleton. Rows reuse their inflated views
 * through a ViewHolder kept in the view tag.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.ui.activity.AccountMsgDetailsActivity.JpushMsg;

import java.util.List;

public class ServerMsgListAdapter extends BaseAdapter {

	private List<JpushMsg> mJpushMsgs;
	private Context context;
	private JPushInfoManager mJpushInfoManager;
	private final String SENDTIME="SENDTIME";

	public ServerMsgListAdapter(Context context,List<JpushMsg> mJpushMsgs) {
		super();
		this.context = context;
		this.mJpushMsgs = mJpushMsgs;
		// The singleton receives this adapter's context, and every other holder of the instance
		// shares that setting.
		mJpushInfoManager=JPushInfoManager.getInstance();
		mJpushInfoManager.setContext(context);
	}

	@Override
	public int getCount() {
		return mJpushMsgs.size();
	}

	@Override
	public Object getItem(int position) {
		return mJpushMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_push_msg, null);
			holder = new ViewHolder();
			holder.mTvMsg = (TextView) convertView
					.findViewById(R.id.tv_push_item_msg);
			holder.mTvTime = (TextView) convertView
					.findViewById(R.id.tv_push_item_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		JpushMsg jpushMsg = mJpushMsgs.get(position);
		
		// setParams must run before returnValue, because the send time is looked up under the
		// SENDTIME key from whichever params were set last.
		mJpushInfoManager.setParams(jpushMsg.getParams());
		String time=mJpushInfoManager.returnValue(SENDTIME);
		holder.mTvMsg.setText(jpushMsg.getTitle());
		holder.mTvTime.setText(time);

		return convertView;
	}

	
	class ViewHolder {
		TextView mTvTime;
		TextView mTvMsg;
	}
}
