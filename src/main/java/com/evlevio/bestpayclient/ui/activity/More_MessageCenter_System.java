package com.evlevio.bestpayclient.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoChild;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.db.ReadedStateDatabase;
import com.evlevio.bestpayclient.dal.thread.GetMessageChildThread;
import com.evlevio.bestpayclient.dal.thread.GetMessageDataThread;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.ParamsList;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心，系统消息: the "system" page of More_MessageCenter1. Lists the system messages
 * (querymsg.outline, MSGTYPE 0); opening one loads its body (querymsg.body) and marks it read.
 */
public class More_MessageCenter_System extends BaseActivity {

	/** 手机屏幕的宽度 */
	int screenWidth;

	/** 系统消息列表 */
	List<ActivityInfoGroup> systemGroups = new ArrayList<ActivityInfoGroup>();

	/** the child row being bound, shared with the adapter */
	ChildHolder childHolder;

	/** true once the opened message's body has arrived */
	boolean isGetEnd;

	/** 无消息时显示的布局 */
	private LinearLayout emptyLayout;

	ExpandableListView groupList;

	ExpandListViewAdapter adapter;

	ReadedStateDatabase readedStateDB;

	final Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GetMessageDataThread.GET_MSG_INFO_OK) {
				try {
					parseMessages((JSONObject) msg.obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			} else if (msg.what == GetMessageDataThread.GET_MSG_INFO_FAIL) {
				new CustomToast(More_MessageCenter_System.this, (String) msg.obj).showMsgToast();
			} else {
				new CustomToast(More_MessageCenter_System.this, getString(R.string.network_error)).showMsgToast();
			}
		}
	};

	final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GetMessageChildThread.GET_MSG_CHILD_OK && msg.arg1 < systemGroups.size()) {
				JSONObject json = (JSONObject) msg.obj;
				ActivityInfoChild child = new ActivityInfoChild();
				child.setContent(json.optString("MSGCONTENT"));
				child.setMsgTitle(json.optString("MSGTITLE"));
				child.setMsgTime(json.optString("TIME"));
				systemGroups.get(msg.arg1).setChild(child);
			}
			isGetEnd = true;
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_msg_center_system);
		emptyLayout = (LinearLayout) findViewById(R.id.menu_notice_empty);
		groupList = (ExpandableListView) this.findViewById(R.id.expandlist);

		/**获取手机屏幕设置*/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		readedStateDB = ReadedStateDatabase.getReadedStateDatabase(this);
		adapter = new ExpandListViewAdapter(this, this, systemGroups);
		groupList.setAdapter(adapter);
		groupList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// 保持最多展开一组
				for (int i = 0; i < systemGroups.size(); i++) {
					if (i != groupPosition) {
						groupList.collapseGroup(i);
					}
				}
				ActivityInfoGroup group = systemGroups.get(groupPosition);
				readedStateDB.updateData(group.getMsgId(), ReadedStateDatabase.KEY_STATE, More_MessageCenter_Activity.READED_STATE);
				if (group.getChild() == null) {
					requestDetail(groupPosition, group.getMsgId(), group.getMsgType());
				}
			}
		});

		/**请求系统消息*/
		requestMessages();
	}

	/**
	 * 封装业务数据包体,请求数据
	 */
	private void requestMessages() {
		ApplicationVar application = (ApplicationVar) getApplication();
		String productNo = application.getProductno();// 手機號碼
		String pageSize = application.getLocation();// 请求条数(默认每次请求条数20)
		if (pageSize == null || pageSize.equals("")) {
			pageSize = "20";
		}
		List<NameValuePair> postParameters = new ParamsList().getMessagesParamsForSystem(this, productNo, pageSize,
				application.getSessionkey(), "{\"AppListRecord\":[]}");
		new Thread(new GetMessageDataThread(this, loadHandler, postParameters)).start();
	}

	/**
	 * 请求单条系统消息的详情
	 */
	void requestDetail(final int groupPosition, String msgId, String msgType) {
		isGetEnd = false;
		ApplicationVar application = (ApplicationVar) getApplication();
		String location = application.getLocation();
		if (location == null || location.equals("")) {
			location = "20";
		}
		List<NameValuePair> postParameters = new ParamsList().getMessagesChildParams(this, application.getProductno(),
				location, msgId, msgType, application.getSessionkey());
		Handler positionHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Message copy = Message.obtain(resultHandler, msg.what, groupPosition, 0, msg.obj);
				resultHandler.sendMessage(copy);
			}
		};
		new Thread(new GetMessageChildThread(this, positionHandler, postParameters)).start();
	}

	/** 解析http返回的系统消息列表 */
	public final void parseMessages(JSONObject json) throws JSONException {
		systemGroups.clear();
		JSONArray msgList = json.optJSONArray("MSGLIST");
		if (msgList == null || msgList.length() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			groupList.setVisibility(View.GONE);
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		groupList.setVisibility(View.VISIBLE);
		for (int i = 0; i < msgList.length(); i++) {
			JSONObject item = msgList.getJSONObject(i);
			ActivityInfoGroup group = new ActivityInfoGroup(i, item.optString("MSGTITLE"), item.optString("TIME"),
					item.optString("MSGID"), item.optString("HOT"), item.optString("MSGTYPE", "0"), null);
			systemGroups.add(group);
			// 往数据库中写已读未读状态
			if (TextUtils.isEmpty(group.getMsgId()) || readedStateDB.isExistData(group.getMsgId(), systemGroups)) {
				continue;
			}
			readedStateDB.insertData(group.getMsgId(), More_MessageCenter_Activity.NOT_READ_STATE);
		}
	}

	/*
	 * 设置已读消息的背景色和字体颜色。
	 */
	public final void setbackground(boolean isExpanded, String msgId, View groupArea, TextView name) {
		if (isExpanded) {
			name.setTextColor(getResources().getColor(R.color.msg_title_color));
			groupArea.setBackgroundResource(R.drawable.msg_center_title_normal); // 设置背景图片
		} else {
			// State 1 gives the read colour and 0 the unread colour.
			if (readedStateDB.getMsgState(ReadedStateDatabase.KEY_STATE, msgId) == More_MessageCenter_Activity.READED_STATE) {
				name.setTextColor(getResources().getColor(R.color.msg_title_color_open));
			} else {
				name.setTextColor(getResources().getColor(R.color.msg_title_color));
			}
			groupArea.setBackgroundResource(R.color.msg_group_bg1);
		}
	}

	/**
	 * View holder for a group's single child row, stored as the row view's tag for reuse.
	 */
	static class ChildHolder {
		TextView content;
		View emptylayout;
		final More_MessageCenter_System system;

		ChildHolder(More_MessageCenter_System system) {
			this.system = system;
		}
	}

    /**
     * Caches one group row's views; stored as that row's tag and reused with it.
     */
    static class GroupHolder {
        CheckBox check;
        TextView date;
        View layout_group;
        TextView time;
        TextView title;
        final More_MessageCenter_System system;

        GroupHolder(More_MessageCenter_System system) {
            this.system = system;
        }
    }

    /**
     * Each group row has exactly one child row, which holds the message body, even when the group's
     * child is null.
     */
    static class ExpandListViewAdapter extends BaseExpandableListAdapter {
        final More_MessageCenter_System system;
        Context context;
        private List<ActivityInfoGroup> dats;
        private LayoutInflater inflater;

        ExpandListViewAdapter(More_MessageCenter_System system, Context context, List<ActivityInfoGroup> dats) {
            this.system = system;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.dats = dats;
        }

        /**
         * Never returns null; a group without a child yields a fresh empty ActivityInfoChild.
         */
        public Object getChild(int groupPosition, int childPosition) {
            return ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild() == null ? new ActivityInfoChild() : ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild();
        }

        /**
         * Falls back to the id of a new empty child when the group has no child.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild() == null ? (long) new ActivityInfoChild().getId() : (long) ((ActivityInfoGroup) this.dats.get(groupPosition)).getChild().getId();
        }

        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The holder lives in the activity's shared childHolder field and is reassigned on
                // every call, whether inflated or reused.
                this.system.childHolder = new ChildHolder(this.system);
                convertView = this.inflater.inflate(R.layout.more_msg_center_activity_child, null);
                this.system.childHolder.emptylayout = convertView.findViewById(R.id.menu_notice_waiting);
                this.system.childHolder.content = (TextView) convertView.findViewById(R.id.info_content);
                convertView.setTag(this.system.childHolder);
            } else {
                this.system.childHolder = (ChildHolder) convertView.getTag();
            }
            if (((ActivityInfoGroup) this.system.systemGroups.get(groupPosition)).getChild() == null) {
                this.system.childHolder.content.setText("");
            } else {
                this.system.childHolder.content.setText(((ActivityInfoGroup) this.dats.get(groupPosition)).getChild().getContent());
            }
            // Until isGetEnd is set, the waiting layout is VISIBLE and the content GONE; afterwards
            // the reverse.
            if (this.system.isGetEnd) {
                this.system.childHolder.emptylayout.setVisibility(8);
                this.system.childHolder.content.setVisibility(0);
            } else {
                this.system.childHolder.emptylayout.setVisibility(0);
                this.system.childHolder.content.setVisibility(8);
            }
            return convertView;
        }

        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        public Object getGroup(int groupPosition) {
            return this.dats.get(groupPosition);
        }

        public int getGroupCount() {
            return this.dats.size();
        }

        public long getGroupId(int groupPosition) {
            return (long) ((ActivityInfoGroup) this.dats.get(groupPosition)).getId();
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                groupHolder = new GroupHolder(this.system);
                convertView = this.inflater.inflate(R.layout.more_msg_center_activity_group, null);
                groupHolder.layout_group = convertView.findViewById(R.id.layout_info_group);
                groupHolder.title = (TextView) convertView.findViewById(R.id.info_title);
                groupHolder.date = (TextView) convertView.findViewById(R.id.info_date);
                groupHolder.time = (TextView) convertView.findViewById(R.id.info_time);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            this.system.setbackground(isExpanded, ((ActivityInfoGroup) this.dats.get(groupPosition)).getMsgId(), groupHolder.layout_group, groupHolder.title);
            String title = ((ActivityInfoGroup) this.dats.get(groupPosition)).getTitle();
            // Exactly 720 wide keeps 14 chars, wider keeps all, narrower keeps 12. A 20-char title at
            // 720 shows 14 chars plus "...".
            if (this.system.screenWidth == 720) {
                if (title.length() > 14) {
                    title = title.substring(0, 14);
                    groupHolder.title.setText(title + "...");
                } else {
                    groupHolder.title.setText(title);
                }
            } else if (this.system.screenWidth >= 720) {
                groupHolder.title.setText(title);
            } else if (title.length() > 12) {
                title = title.substring(0, 12);
                groupHolder.title.setText(title + "...");
            } else {
                groupHolder.title.setText(title);
            }
            // Date and time come from the same value, formatted with mode 0 and mode 1.
            groupHolder.date.setText(Util.getDateOTime(((ActivityInfoGroup) this.dats.get(groupPosition)).getTime(), 0));
            groupHolder.time.setText(Util.getDateOTime(((ActivityInfoGroup) this.dats.get(groupPosition)).getTime(), 1));
            return convertView;
        }

        /**
         * Stable ids require group and child getId values to keep naming the same item across data
         * changes.
         */
        public boolean hasStableIds() {
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
