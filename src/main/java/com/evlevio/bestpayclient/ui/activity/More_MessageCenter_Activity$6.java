package com.evlevio.bestpayclient.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread. The what value picks the action: 1 load more, 2 post-delete check, 3
 * server delete, 2013041801 success carrying JSON, 2013041802 to 2013041806 failures.
 */
class More_MessageCenter_Activity$6 extends Handler {
	More_MessageCenter_Activity$6(final More_MessageCenter_Activity activity) {
		this.messageCenter = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.messageCenter.STATE_LOAD == 1) {
			this.messageCenter.loadMoreLayout.setVisibility(View.GONE);
		}
		switch (msg.what) {
		case 1: // 加载更多
			this.messageCenter.loadMoreLayout.setVisibility(View.GONE);
			List<ActivityInfoGroup> groups1 = this.messageCenter
					.splitDataFromGroups(this.messageCenter.loginRestGroups);
			this.messageCenter.setDataForLoaded(groups1);
			// Deleted messages count toward the total, e.g. 25 shown plus 5 deleted against a
			// total of 30 counts as fully loaded.
			if (this.messageCenter.groups.size()
					+ this.messageCenter.deleteTotalSize >= this.messageCenter.MsgTotalCount) {
				this.messageCenter.loadMoreLayout.setVisibility(View.GONE);
				this.messageCenter.layout_loading.setVisibility(View.GONE);
				this.messageCenter.loaded_finish.setVisibility(View.GONE);
				this.messageCenter.ToastMessage("全部数据加载完成");
			}
			this.messageCenter.adapter.notifyDataSetChanged();
			break;
		case 2:
			Log.i("life",
					"handler-MESSAGE_EDITED_LOADING:"
							+ System.currentTimeMillis());
			this.messageCenter.checkDataChangeAfterDelete();
			break;

		case 1409011629:
			this.messageCenter.showDialog(1409011629);
			break;
		case 3: // 删除服务端消息
			List moreList = (List) msg.obj;
			this.messageCenter.deleteServiceData(moreList);
			break;
		case 2013041801:
			this.messageCenter.activity_login.setVisibility(View.GONE);
			this.messageCenter.expandList.setVisibility(View.VISIBLE);
			try {
				JSONObject jsonObject = (JSONObject) msg.obj;
				String messageCount1 = jsonObject.getString("RECORDAMOUNT");
				this.messageCenter.MsgTotalCount = Integer
						.parseInt(messageCount1);

				// A first page with zero records replaces the list with the empty view.
				if (this.messageCenter.start_count == 0
						&& this.messageCenter.MsgTotalCount == 0) {
					this.messageCenter.isFinished = true;// 用于判断是否加更多
					this.messageCenter.activity_login.setVisibility(View.GONE);
					// 内容为空时，隐藏flMoreMsgCenterActivity
					this.messageCenter.flMoreMsgCenterActivity.setVisibility(View.GONE);
					this.messageCenter.emptylinearLayout
							.setVisibility(View.VISIBLE);
					// XT882适配界面
					if (Build.MODEL.equalsIgnoreCase("XT882")) {
						this.messageCenter.emptylinearLayout.setPadding(0,100,0,0);
					}
					this.messageCenter.expandList.setVisibility(View.GONE);
				}
				// A total under 30 means one batch holds everything, so isFinished is set.
				if (this.messageCenter.start_count == 0
						&& this.messageCenter.MsgTotalCount < 30) {
					this.messageCenter.isFinished = true;// 用于判断是否加更多
				}
				if (this.messageCenter.start_count != 0
						&& this.messageCenter.MsgTotalCount < 30) {
					this.messageCenter.isFinished = true;// 用于判断是否加更多
					this.messageCenter.expandList
							.removeFooterView(this.messageCenter.vFooter);
					this.messageCenter.ToastMessage("全部数据加载完成");
				}

				ArrayList<ActivityInfoGroup> groups = new ArrayList<ActivityInfoGroup>();
				if (this.messageCenter.MsgTotalCount > 0) {
					ArrayList<ActivityInfoGroup> groups1_1 = new ArrayList<ActivityInfoGroup>();
					this.messageCenter.msgList = jsonObject
							.getJSONArray("MSGLIST");
					int length = this.messageCenter.msgList.length();
					for (int i = 0; i < length; i++) {
						JSONObject json = this.messageCenter.msgList
								.getJSONObject(i);
						String msgType = json.getString("MSGTYPE");
						ActivityInfoGroup group = new ActivityInfoGroup();
						// Only MSGTYPE "03" entries are kept, matching the background refresh.
						if (msgType.equals("03")) {
							this.messageCenter.setMsgGroup(group, i, msgType);
							groups1_1.add(group);
						}
					}
					groups.addAll(groups1_1);
				}

				// Edit is clickable only when at least one group was parsed.
				if (groups.size() >= 1) {
					More_MessageCenter1.edit.setClickable(true);
				} else {
					More_MessageCenter1.edit.setClickable(false);
				}

				List<ActivityInfoGroup> msgList;
				// STATE_LOAD 0 goes through setDataForState and closes loading dialog 10; other
				// values go through setDataForLoaded.
				if (this.messageCenter.STATE_LOAD == 0) {
					msgList = this.messageCenter.splitDataFromGroups(groups);
					this.messageCenter.setDataForState(msgList);
				} else {
					msgList = this.messageCenter.splitDataFromGroups(groups);
					this.messageCenter.setDataForLoaded(msgList);
				}
				if (this.messageCenter.STATE_LOAD == 0) {
					this.messageCenter.removeDialog(10);
				}
				if (this.messageCenter.adapter != null) {
					this.messageCenter.adapter.notifyDataSetChanged();
				} else {
					// The adapter is created once around the groups list itself, so later in-place
					// changes appear after notifyDataSetChanged.
					this.messageCenter.adapter = new More_MessageCenter_Activity$ExpandListViewAdapter(
							this.messageCenter, this.messageCenter,
							this.messageCenter.groups);
					this.messageCenter.expandList
							.setAdapter(this.messageCenter.adapter);
				}
				// Advances by 30 and is capped at the total, e.g. with 45 records: 0, 30, 45.
				this.messageCenter.start_count = this.messageCenter.start_count + 30;// 消息获取总数
				// 如果起始页加步长超过总数，那么起始页为总数
				if (this.messageCenter.start_count > this.messageCenter.MsgTotalCount) {
					this.messageCenter.start_count = this.messageCenter.MsgTotalCount;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Runs even after a JSON error has skipped the rest of the update.
			this.messageCenter.refeshList();
			break;
		case 2013041802:
			// Every failure closes dialog 10 only on the first load (STATE_LOAD 0), then shows
			// error dialog 12 with its own text.
			if (this.messageCenter.STATE_LOAD == 0) {
				this.messageCenter.removeDialog(10);
			}
			this.messageCenter.errorMsg = (String) msg.obj;
			this.messageCenter.showDialog(12);
			break;
		case 2013041803:// 返回网络错误
			if (this.messageCenter.STATE_LOAD == 0) {
				this.messageCenter.removeDialog(10);
			}
			this.messageCenter.errorMsg = this.messageCenter
					.getString(R.string.error_network_return);
			this.messageCenter.showDialog(12);
			break;
		case 2013041804:// 返回超时信息
			if (this.messageCenter.STATE_LOAD == 0) {
				this.messageCenter.removeDialog(10);
			}
			this.messageCenter.errorMsg = this.messageCenter.getResources()
					.getString(R.string.conntect_time_out);
			this.messageCenter.showDialog(12);
			break;
		case 2013041805:
			if (this.messageCenter.STATE_LOAD == 0) {
				this.messageCenter.removeDialog(10);
			}
			this.messageCenter.errorMsg = "数据返回异常！";
			this.messageCenter.showDialog(12);
			break;
		case 2013041806:
			if (this.messageCenter.STATE_LOAD == 0) {
				this.messageCenter.removeDialog(10);
			}
			PreferenceManager
					.getDefaultSharedPreferences(this.messageCenter);
			// Code 2013041806 sends the user to login with argument 1.
			this.messageCenter
					.startLoginActivity(1);
			break;
		default:
			break;
		}

	}

	final More_MessageCenter_Activity messageCenter;
}
