package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.ParamsList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the message group list in the background, then refills the activity's own groups list in
 * place and returns that same list.
 */
class More_MessageCenter_Activity$1 extends AsyncTask<Void, Void, List<ActivityInfoGroup>> {
	More_MessageCenter_Activity$1(final More_MessageCenter_Activity activity) {
		super();
		this.messageCenter = activity;
	}

	@Override
	protected List<ActivityInfoGroup> doInBackground(Void... params) {
		ArrayList<ActivityInfoGroup> groups = new ArrayList<ActivityInfoGroup>();
		ApplicationVar app = (ApplicationVar) this.messageCenter.getApplication();
		String productno = app.getProductno();
		String locaid = app.getLocation();
		// A missing or empty location falls back to "20", so the request always carries a location
		// id.
		if (locaid == null || locaid.equals("")) {
			locaid = "20";
		}

		app = (ApplicationVar) this.messageCenter.getApplication();
		StringBuffer stringBuffer = new StringBuffer();
		// The body is a JSON object of app ids, e.g. two apps give
		// {"AppListRecord":[{"APPID":"a"},{"APPID":"b"}]}; no apps give {"AppListRecord":[]}.
		stringBuffer.append("{\"AppListRecord\":[");
		List<ChildApp> installApps = this.messageCenter.appManager
				.getInstallApps();
		Iterator<ChildApp> iterator = installApps.iterator();
		while (iterator.hasNext()) {
			ChildApp item = iterator.next();
			Context appContext = this.messageCenter.getApplicationContext();
			String version = this.messageCenter.appManager.getAppVersion(
					appContext, item);
			// Only apps whose version lookup returns empty are listed.
			if (TextUtils.isEmpty(version)) {
				stringBuffer.append("{\"APPID\":\"").append(item.getAppId())
						.append("\"}");
				stringBuffer.append(",");
			}
		}
		// drop the trailing comma after the last record
		if (stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		}
		stringBuffer.append("]}");
		String sessionKey = app.getSessionkey();
		final ParamsList paramsList = new ParamsList();
		// The paging arguments are fixed at 0 and 30 for this refresh.
		List<NameValuePair> requestParams = paramsList
				.getMessagesParamsForActivity(this.messageCenter, productno,
						locaid, sessionKey, stringBuffer.toString(), 0, 30);
		String netRequest = "";
		try {
			netRequest = HttpRequest.httpRequest(
					"https://client.wallet.example/MEPF_INF2/httppost", requestParams,
					this.messageCenter);
			Log.i("life", "获取消息group的response：" + netRequest);
			if (netRequest != null && !netRequest.equals("")) { // 正常返回
				JSONObject jsonObject = null;
				JSONArray jsonArray;
				String errorcode = null;
				try {
					jsonObject = new JSONObject(netRequest);
					errorcode = jsonObject.getString("ERRORCODE");
					jsonObject.getString("ERRORMSG");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// If parsing failed, errorcode stays null and neither branch runs, so groups stays
				// empty.
				if ("000000".equals(errorcode)) {
					String messageCount1 = jsonObject.getString("RECORDAMOUNT");
					int messageCount2 = Integer.parseInt(messageCount1);
					if (messageCount2 > 0) {
						ArrayList<ActivityInfoGroup> groups1 = new ArrayList<ActivityInfoGroup>();
						jsonArray = jsonObject.getJSONArray("MSGLIST");
						int length = jsonArray.length();
						// Only entries with MSGTYPE "03" become groups; the index i tells
						// setMsgGroup which entry to read.
						for (int i = 0; i < length; i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							String msgType = json.getString("MSGTYPE");
							ActivityInfoGroup group = new ActivityInfoGroup();
							if (msgType.equals("03")) {
								this.messageCenter.setMsgGroup(group, i,
										msgType);
								groups1.add(group);
							}
						}
						groups.addAll(groups1);
					}
				} else if ("019999".equals(errorcode)) {
					this.messageCenter.showDialog(1409011629);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Matches are collected first and removed afterwards, so groups is not changed while it is
		// being iterated.
		ArrayList<ActivityInfoGroup> removedList = new ArrayList<ActivityInfoGroup>();
		Iterator<ActivityInfoGroup> rIterator = groups.iterator();
		while (rIterator.hasNext()) {
			ActivityInfoGroup group = rIterator.next();
			String msgId = group.getMsgId();
			int deleteFlag = this.messageCenter.readedStateDB
					.searchDeleteFlagByMsgId(msgId);
			// Messages whose stored delete flag is 110 are left out of the result.
			if (deleteFlag == 110) {
				removedList.add(group);
			}
		}

		groups.removeAll(removedList);
		List<ActivityInfoGroup> msgList = this.messageCenter
				.splitDataFromGroups(groups);
		// Removing everything keeps the same list instance that the adapter was built on.
		this.messageCenter.groups.removeAll(this.messageCenter.groups);
		this.messageCenter.groups.addAll(msgList);

		// When no group is left, the list is filled from the static groupsSon instead.
		if (this.messageCenter.groups.size() < 1) {
			this.messageCenter.groups
					.removeAll(this.messageCenter.groups);
			List<ActivityInfoGroup> groupsSons = this.messageCenter
					.splitDataFromGroups(More_MessageCenter_Activity.groupsSon);
			this.messageCenter.groups.addAll(groupsSons);
		}
		int unReadNum = 0;
		// An id with no stored row gets one inserted with state 0 and counts as unread; a stored
		// id counts when its state is 0.
		for (int i = 0; i < this.messageCenter.groups.size(); i++) {
			ActivityInfoGroup msgGroup = (ActivityInfoGroup) this.messageCenter.groups.get(i);
			String msgId = msgGroup.getMsgId();
			if (!this.messageCenter.readedStateDB.isExistData(msgId,
					this.messageCenter.groups)) {
				this.messageCenter.readedStateDB.insertValuesToTable(msgId,
						0, 0);
				unReadNum++;
			} else {
				int readState = this.messageCenter.readedStateDB
						.getMsgState("_state", msgId);
				if (readState == 0) {
					unReadNum++;
				}
			}
		}

		return this.messageCenter.groups;
	}

	@Override
	protected void onPostExecute(List<ActivityInfoGroup> result) {
		// Runs on the UI thread and ends the refresh that onPreExecute started.
		this.messageCenter.adapter.notifyDataSetChanged();
		this.messageCenter.expandList.onRefreshComplete();
		this.messageCenter.expandList.collapseGroup(this.messageCenter.clickPos);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		this.messageCenter.expandList.beginRefresh();
		super.onPreExecute();
	}

	final More_MessageCenter_Activity messageCenter;
}
