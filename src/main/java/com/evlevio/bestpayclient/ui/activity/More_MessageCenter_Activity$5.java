package com.evlevio.bestpayclient.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.util.Log;

class More_MessageCenter_Activity$5 implements
		ExpandableListView.OnGroupClickListener {
	More_MessageCenter_Activity$5(
			final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		this.messageCenter.isLongClick = false;
		// The view tag must be a GroupHolder.
		More_MessageCenter_Activity$GroupHolder holder = (More_MessageCenter_Activity$GroupHolder) v.getTag();
		// In state 2 a tap toggles selection; otherwise it marks the message read and opens its
		// detail screen.
		if (More_MessageCenter_Activity.current_state == 2) {
			Log.i("life", "onGroupClick=STATE_EDIT");
			holder.check.toggle();
			if (holder.check.isChecked()) {
				((ActivityInfoGroup) this.messageCenter.groups.get(groupPosition)).setIsSelcet(
						"true");
				this.messageCenter.editGroups.add(this.messageCenter.groups
						.get(groupPosition));
				// checkNumber is the count the delete button tests against zero.
				this.messageCenter.checkNumber += 1;
			} else {
				((ActivityInfoGroup) this.messageCenter.groups.get(groupPosition)).setIsSelcet(
						"false");
				this.messageCenter.checkNumber -= 1;
			}
			this.messageCenter.setDataChange();
		} else {
			Log.i("life", "onGroupClick=STATE_NONE");
			v.setBackgroundResource(R.drawable.msg_center_title_bg);
			this.messageCenter.isGetEnd = false;
			this.messageCenter.clickPos = groupPosition;
			this.messageCenter.msgId = ((ActivityInfoGroup) this.messageCenter.groups.get(
					groupPosition)).getMsgId();
			this.messageCenter.msgType = ((ActivityInfoGroup) this.messageCenter.groups.get(
					groupPosition)).getMsgType();
			// 修改消息的阅读状态
			if (this.messageCenter.readedStateDB.getMsgState(
					"_state",
					this.messageCenter.msgId) == 0) {
			}
			// Read state 1 is stored, and the position is recorded in clickMap, before the list
			// redraws.
			v.setBackgroundResource(R.drawable.msg_center_title_normal);
			this.messageCenter.readedStateDB.updateData(
					this.messageCenter.msgId,
					"_state", 1);
			this.messageCenter.clickMap.put(groupPosition, true);
			this.messageCenter.adapter.notifyDataSetChanged();
			Intent intent = new Intent(this.messageCenter,
					More_MessageCenter_ChildActivity.class);
			intent.putExtra("msgType", this.messageCenter.msgType);
			intent.putExtra("msgId", this.messageCenter.msgId);

			intent.putExtra("titleName", "个人动态");
			this.messageCenter.startActivity(intent);
		}

		// Returning true marks the click as handled, so the list does not expand the group itself.
		return true;
	}

	final More_MessageCenter_Activity messageCenter;
}
