/*
 * An activity that fetches system messages and shows them in an expandable list, one group per
 * message with a single child holding its body. onCreate starts GetMessageDataThread, and its
 * reply reaches LoadHandler. LoadHandler parses the reply into groups, records new ids as unread
 * in ReadedStateDatabase, broadcasts and posts an unread count, sorts the list newest first and
 * binds the adapter. Expanding a group collapses the others, marks it read and, when it has no
 * body yet, starts GetMessageChildThread. ResultHandler then attaches the parsed body and sets
 * isGetEnd for the reply to openMsgId. Until that happens the adapter shows a waiting layout.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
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
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.ParamsList;
import com.evlevio.bestpayclient.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心，系统消息
 * 
 */
public class More_MessageCenter_System extends BaseActivity {
	
	/**正在请求服务器，请稍候的等待dialog*/
	private final int loadingDialogId = 10;
	
	/**弹出提示对话框*/
	private final int noteDialogId = 11;
	
	/**消息中心中系统消息请求记录的总条数*/
	public static String recordCount;

	/**提示对话框的内容*/
	String message;
	
	/**无消息时显示的布局*/
	private LinearLayout emptyLayout;
	
	/**手机屏幕的宽度*/
	int screenWidth;

	/**内容提示信息组，自定义*/
	ArrayList<ActivityInfoGroup> groups;

	/**展开列表，继承自ListView*/
	ExpandableListView groupList;

	/**数据库*/
	ReadedStateDatabase database;

	/**消息列表适配器*/
	ExpandListViewAdapter adapter;

	/** the child row being bound, shared with the adapter */
	ChildHolder childHolder;

	/** true once the opened message's body has arrived */
	boolean isGetEnd;

	boolean refreshing = false;

	/**请求条数*/
	String location;
	
	/**其他必要信息*/
	String title,productNo,key;

	/**服务器返回的消息列表*/
	private JSONArray msgList;
	
	/**消息详情*/
	ActivityInfoChild activityState;

	/** the message whose body was last requested */
	String openMsgId;
	
	int startRecord;


	/**加载Handler*/
	final Handler loadHandler = new LoadHandler(this);// 异步

	/**详情请求Handler*/
	final Handler resultHandler = new ResultHandler(this);// 异步

	/**
	 * Hides the edit button held in a static field of More_MessageCenter1, records the screen
	 * width that getGroupView uses to cut titles, opens the read-state database and then requests
	 * the list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_msg_center_system);
		
		/**隐藏编辑按钮*/
		More_MessageCenter1.edit.setVisibility(View.GONE);
		emptyLayout = (LinearLayout) findViewById(R.id.menu_notice_empty);
		groupList = (ExpandableListView) this.findViewById(R.id.expandlist);
		
		/**获取手机屏幕设置*/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in pixels; exactly 720 allows 14 title characters, wider screens show the full
		// title and narrower ones allow 12.
		screenWidth = dm.widthPixels;
		
		/**初始化传递参数*/
		groups = new ArrayList();
		database = ReadedStateDatabase.getReadedStateDatabase(this);
		
		/**请求系统消息*/
		requestMessages();

	}
	
	/**
	 * 封装业务数据包体,请求数据
	 */
	private void requestMessages() {
		// A null or empty page size falls back to "20".
		String productNo = ((ApplicationVar) getApplication()).getProductno();// 手机號碼
		String pageSize = ((ApplicationVar) getApplication()).getLocation();// 请求条数(默认每次请求条数20)
		if (pageSize == null || pageSize.equals("")) {
			pageSize = "20";
		}
        ApplicationVar application = (ApplicationVar) getApplication();
        StringBuffer sb=new StringBuffer();
        sb.append("{\"AppListRecord\":[");
        sb.substring(0, sb.length()-1);
		sb.append("]}");
		// The substring result is not assigned, so msg is the fixed text {"AppListRecord":[]}.
		String msg=sb.toString();
		// 8.存取会话sessionid
	    String key =((ApplicationVar) getApplication()).getSessionkey();
		
		// The loading dialog goes up before the thread starts; LoadHandler removes it on either
		// outcome.
		showDialog(loadingDialogId);
		
		/**构建请求参数*/
		List postParameters = new ParamsList().getMessagesParamsForSystem(
				More_MessageCenter_System.this, productNo, pageSize, key, msg);

		// 9.开启线程请求服务器
		GetMessageDataThread requestRunnable = new GetMessageDataThread(
				More_MessageCenter_System.this, loadHandler, postParameters);
		// The thread posts its result to loadHandler, which was created on the main thread and so
		// handles it there.
		new Thread(requestRunnable).start();

	}
	
	/**
	 * 设置列表适配器及展开、点击监听
	 */
	void showMessages() {
		// A new adapter over the same groups list replaces any earlier one.
		adapter = new ExpandListViewAdapter(this, this, groups);
		groupList.setAdapter(adapter);
		groupList.setOnGroupExpandListener(new GroupExpandListener(this));
	}
	
	/**
	 * 请求单条系统消息的详情
	 */
	void requestDetail(String msgId, String msgType) {
		// Stores productNo and location in fields, with the same "20" fallback as requestMessages.
		productNo = ((ApplicationVar) getApplication()).getProductno();
		location = ((ApplicationVar) getApplication()).getLocation();
		if (location == null || location.equals("")) {
			location = "20";
		}
		// openMsgId and isGetEnd are reset before the thread starts, so the adapter shows the
		// waiting layout until the reply for this id arrives.
		openMsgId = msgId;
		isGetEnd = false;
		List postParameters = new ParamsList().getMessagesChildParams(
				More_MessageCenter_System.this, productNo, location, msgId, msgType,
				((ApplicationVar) getApplication()).getSessionkey());
		// Each request gets its own handler carrying its msgId, so a late reply for an earlier
		// message still lands on its own group without ending the wait for the current one.
		ResultHandler handler = new ResultHandler(this);
		handler.msgId = msgId;
		new Thread(new GetMessageChildThread(
				More_MessageCenter_System.this, handler, postParameters)).start();
	}
	
	/**下载更多到时，解析http返回的参数(此处的包体只能从服务器认为是MSGTYPE==0，只为当页地显示数据)*/
	public final void parseMessages(JSONObject json) throws JSONException {
		
		// Stored in a static field; the text "0" switches to the empty layout and skips parsing.
		recordCount=json.getString("RECORDAMOUNT");//消息中心中系统消息请求记录的总条数
		System.out.println("点击系统通知从服务器返回数据的总数为=============================="+recordCount);
		if(recordCount.equals("0")){
			emptyLayout.setVisibility(View.VISIBLE);
			groupList.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			msgList = json.getJSONArray("MSGLIST");
			// avatar, title, summary, Url, date装到组中
			for (int i = 0; i < msgList.length(); i++) {
				String imageUrl = "";
				// This read sits outside the inner try, so a missing MSGTYPE ends parseMessages
				// with a JSONException, which LoadHandler prints before calling showMessages
				// anyway.
				imageUrl=msgList.getJSONObject(i).getString("MSGTYPE");
				ActivityInfoGroup group = new ActivityInfoGroup();
				// A failure inside this try leaves the group partly filled, but it is still added
				// below.
				try {
					group.setMsgType(imageUrl);
	
					group.setTitle(msgList.getJSONObject(i).getString("MSGTITLE"));
					group.setMsgId(msgList.getJSONObject(i).getString("MSGID"));// 当前的消息编号
	
					String result = "";
					String dateTime = msgList.getJSONObject(i).getString("TIME");// 文件发布
																					// 时间
	
					if (dateTime.length() == 14) {
						
	
						// A 14-character TIME is split into 8 date digits and 6 time digits; the
						// result is yyyy-MM-dd HH:mm with seconds dropped, so time digits 093015
						// become 09:30.
						String dateStr = dateTime.substring(0, 8);
						String timeStr = dateTime.substring(8, 14);
						try {
							SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
							SimpleDateFormat st = new SimpleDateFormat("HHmmss");
							Date date = sf.parse(dateStr);
							Date asu = st.parse(timeStr);
							SimpleDateFormat df2 = new SimpleDateFormat(
									"HH:mm:ss");
							String timENow = df2.format(asu);
							String nowClieckTime = new SimpleDateFormat(
									"yyyy-MM-dd").format(date);
							nowClieckTime=nowClieckTime+" "+timENow.substring(0, 5);
							result = nowClieckTime;
						} catch (ParseException e) {
							result = getString(R.string.not_time);
						}
					} else {
						// Any other length, like a parse failure, gets the not_time string.
						result = getString(R.string.not_time);
					}
	
					group.setTime(result);
					String Url=msgList.getJSONObject(i).getString("HOT");
					group.setHot(Url);
					group.setIsSelcet("false");
	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				groups.add(group);
			}
	
			// 往数据库中写isRead 包名
			for (int j = 0; j < groups.size(); j++) {
				ActivityInfoGroup group = groups.get(j);
	
				// Ids not yet stored are inserted as unread; ids already present keep their stored
				// state.
				if (!database.isExistData(group.getMsgId(), groups)) {
					database.insertData(group.getMsgId(), More_MessageCenter_Activity.NOT_READ_STATE);
				} else {
					database.getMsgState("_state",
							group.getMsgId()); // 1:已读
				}
			}
			// 统计未读条数
			int countAdd = More_MessageCenter_Activity.checkState(
							database, groups);
			// 发送广播
			if (countAdd > 0) {
				// The broadcast is sent only when at least one message is unread.
				More_MessageCenter_Activity
						.sendBroadcastByAction(
								More_MessageCenter_System.this,
								"com.galtaria.msg_count_add_system",
								"extra_name_add_msg_SYATEM", countAdd);
	
			}
			// Posted after every non-empty parse; the second argument says whether any unread
			// message exists.
			EventBus.getDefault().post(new More_MessageCenter1.NewMessageEvent(true, countAdd > 0));
	
			if (groups.size() > 0) {
				// Sorting compares the time strings. Because yyyy-MM-dd HH:mm sorts
				// chronologically as text, the newest message comes first, and not_time entries
				// sort by their text.
				Collections.sort(groups, new MessageGroupComparator());
			}
		}
		
	}
	
	/*
	 * 设置已读消息的背景色和字体颜色。
	 */
	public final void setTitleState(boolean isGroup, String packageName, View groupArea, TextView name) {
		
		
		// Called with isExpanded as isGroup and the message id as packageName. An open group gets
		// the normal colour and background. A closed one is coloured by its stored state, 1 for
		// read and 0 for unread; any other value leaves the colour as it was.
		if (isGroup) {
			name.setTextColor(getResources().getColor(R.color.msg_title_color));
			groupArea.setBackgroundResource(R.drawable.msg_center_title_normal); // 设置背景图片
			
		} else {
				if (database.getMsgState("_state", packageName) == 1) {
					name.setTextColor(getResources().getColor(
							R.color.msg_title_color_open));
				} else if (database.getMsgState("_state",
						packageName) == 0) {
					name.setTextColor(getResources().getColor(
							R.color.msg_title_color));
				}
			groupArea.setBackgroundResource(R.color.msg_group_bg1);

		}
	}
	
	/**
	 * 解析消息中心-系统通知打开单条消息接口
	 * @throws JSONException
	 */
	public final ActivityInfoChild parseDetail(JSONObject json) throws JSONException {
		ActivityInfoChild state = new ActivityInfoChild();
		// Only ERRORCODE "000000" fills the fields; otherwise an empty ActivityInfoChild comes
		// back, and ResultHandler still attaches it.
		if (json.getString("ERRORCODE").equals("000000")) {
			state.setContent(json.getString("MSGCONTENT"));// 第二层的内容，及网页地址
			state.setMsgTitle(json.getString("MSGTITLE"));
			
			String dateTime = json.getString("TIME");// 文件发布时间
			String result = "";
			if (dateTime.length() == 14) {
				String dateStr = dateTime.substring(0, 8);
				String timeStr = dateTime.substring(8, 14);

				try {
					SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
					SimpleDateFormat st = new SimpleDateFormat("HHmmss");
					Date date = sf.parse(dateStr);
					Date asu = st.parse(timeStr);
					SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");
					String timENow = df2.format(asu);

					String nowClieckTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
					nowClieckTime = nowClieckTime + " " + timENow.substring(0, 5);

					result = nowClieckTime;
				} catch (ParseException e) {
					System.out.println(e.getMessage());
					result = getString(R.string.not_time);
				}
			} else {
				result = getString(R.string.not_time);
			}
			state.setMsgTime(result);
		}

		return state;
	}
	
	/**
     * 创建对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        CustomDialog.Builder builder;
        Dialog dialog = null;
        switch (id) {
            case 1409011629:
                builder = new CustomDialog.Builder(this);
                builder.setPositiveButton(R.string.sure,new DeleteConfirmListener(this));//添加“确认”按钮 				
                dialog = builder.create(false);
                break;
            // The request-in-progress dialog is cancelable.
            case loadingDialogId:/**作为请求消息中心-系统消息的等待dialog*/
            	LoadingProgressDialog.Builder dialogBuilder=new LoadingProgressDialog.Builder(this);
            	dialogBuilder.setTitle("提醒")
    	            .setMessage("正在获取系统消息，请稍候……")
    	            .setCancel(true);
            	dialog=dialogBuilder.createGif();
            	break;
            // The message is read only when the dialog is built; DialogCancelListener removes the
            // dialog, so the next showDialog builds it again with the new message.
            case noteDialogId:/**提醒提示框*/
            	builder=new CustomDialog.Builder(this);
            	builder.setTitle(getString(R.string.note))
            	.setMessage(message)     			
    			.setPositiveButton(R.string.sure, new DialogCancelListener(this));
            	dialog=builder.create();
            	break;
            default:
            	dialog = super.onCreateDialog(id);
            	break;
        }
        return dialog;
    }

	/** 列表加载结果: fills the list from querymsg.outline, or tells why it failed */
	static class LoadHandler extends Handler {
		final More_MessageCenter_System system;

		LoadHandler(More_MessageCenter_System system) {
			this.system = system;
		}

		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is removed before the outcome is checked, so it closes on failure
			// too.
			system.removeDialog(system.loadingDialogId);
			if (msg.what == GetMessageDataThread.GET_MSG_INFO_OK) {
				try {
					// A parse error is printed, and the list is still shown with whatever groups
					// were added before it.
					system.parseMessages((JSONObject) msg.obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				system.showMessages();
			} else {
				// A String payload becomes the note text; anything else shows network_error.
				system.message = msg.obj instanceof String ? (String) msg.obj : system.getString(R.string.network_error);
				system.showDialog(system.noteDialogId);
			}
		}
	}

	/** 详情请求结果: the opened message's body (querymsg.body) */
	static class ResultHandler extends Handler {
		final More_MessageCenter_System system;

		/** the message whose body this reply carries */
		String msgId;

		ResultHandler(More_MessageCenter_System system) {
			this.system = system;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only a success reply is parsed, but every reply reaches the isGetEnd check below, so
			// a failed reply also ends the wait and shows empty content.
			if (msg.what == GetMessageChildThread.GET_MSG_CHILD_OK) {
				try {
					system.activityState = system.parseDetail((JSONObject) msg.obj);
					for (ActivityInfoGroup group : system.groups) {
						// Every group whose id equals this reply's msgId gets the same child
						// object.
						if (group.getMsgId().equals(msgId)) {
							group.setChild(system.activityState);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Only the reply for the most recently opened message ends the waiting state.
			if (msgId != null && msgId.equals(system.openMsgId)) {
				system.isGetEnd = true;
			}
			if (system.adapter != null) {
				system.adapter.notifyDataSetChanged();
			}
		}
	}

	/** 展开一条消息: keeps one group open, marks it read and loads its body */
	static class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
		final More_MessageCenter_System system;

		GroupExpandListener(More_MessageCenter_System system) {
			this.system = system;
		}

		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapsing every other group keeps a single message open through this listener.
			for (int i = 0; i < system.groups.size(); i++) {
				if (i != groupPosition) {
					system.groupList.collapseGroup(i);
				}
			}
			ActivityInfoGroup group = system.groups.get(groupPosition);
			// The message is marked read before its body arrives; the new title colour appears the
			// next time its group view is bound.
			system.database.updateData(group.getMsgId(), ReadedStateDatabase.KEY_STATE, More_MessageCenter_Activity.READED_STATE);
			// A body is fetched only once; later expansions reuse the attached child.
			if (group.getChild() == null) {
				system.requestDetail(group.getMsgId(), group.getMsgType());
			}
		}
	}

	/** 按时间排序，最新的在前 */
	static class MessageGroupComparator implements Comparator<ActivityInfoGroup> {
		@Override
		public int compare(ActivityInfoGroup lhs, ActivityInfoGroup rhs) {
			// Swapping the operands gives descending order, so later times sort first.
			return rhs.getTime().compareTo(lhs.getTime());
		}
	}

	/** 确认按钮: closes the dialog */
	static class DeleteConfirmListener implements DialogInterface.OnClickListener {
		final More_MessageCenter_System system;

		DeleteConfirmListener(More_MessageCenter_System system) {
			this.system = system;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only dismisses the dialog; nothing else is changed.
			dialog.dismiss();
		}
	}

	/** 提示框的确认按钮: closes the note */
	static class DialogCancelListener implements DialogInterface.OnClickListener {
		final More_MessageCenter_System system;

		DialogCancelListener(More_MessageCenter_System system) {
			this.system = system;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// removeDialog drops the managed dialog rather than hiding it, so the note is rebuilt
			// next time.
			system.removeDialog(system.noteDialogId);
		}
	}

	/**
	 * Caches the views of a child row in its tag; the adapter also stores the holder it last bound
	 * in system.childHolder.
	 */
	static class ChildHolder {
		TextView content;
		View emptylayout;
		final More_MessageCenter_System system;

		ChildHolder(More_MessageCenter_System system) {
			this.system = system;
		}
	}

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

        public Object getChild(int groupPosition, int childPosition) {
            // Never returns null: a group without a body yields a new empty ActivityInfoChild.
            return this.dats.get(groupPosition).getChild() == null ? new ActivityInfoChild() : this.dats.get(groupPosition).getChild();
        }

        public long getChildId(int groupPosition, int childPosition) {
            return this.dats.get(groupPosition).getChild() == null ? (long) new ActivityInfoChild().getId() : (long) this.dats.get(groupPosition).getChild().getId();
        }

        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row inflates the layout and stores its holder as the tag; a recycled row
                // takes the holder back from the tag.
                this.system.childHolder = new ChildHolder(this.system);
                convertView = this.inflater.inflate(R.layout.more_msg_center_activity_child, null);
                this.system.childHolder.emptylayout = convertView.findViewById(R.id.menu_notice_waiting);
                this.system.childHolder.content = (TextView) convertView.findViewById(R.id.info_content);
                convertView.setTag(this.system.childHolder);
            } else {
                this.system.childHolder = (ChildHolder) convertView.getTag();
            }
            if (this.system.groups.get(groupPosition).getChild() == null) {
                this.system.childHolder.content.setText("");
            } else {
                this.system.childHolder.content.setText(this.dats.get(groupPosition).getChild().getContent());
            }
            // isGetEnd is a single flag shared by all groups, so it decides between the waiting
            // layout and the body for every child row.
            if (this.system.isGetEnd) {
                this.system.childHolder.emptylayout.setVisibility(View.GONE);
                this.system.childHolder.content.setVisibility(View.VISIBLE);
            } else {
                this.system.childHolder.emptylayout.setVisibility(View.VISIBLE);
                this.system.childHolder.content.setVisibility(View.GONE);
            }
            return convertView;
        }

        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child row, its body.
            return 1;
        }

        public Object getGroup(int groupPosition) {
            return this.dats.get(groupPosition);
        }

        public int getGroupCount() {
            return this.dats.size();
        }

        public long getGroupId(int groupPosition) {
            return (long) this.dats.get(groupPosition).getId();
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
            // Passes isExpanded as the group flag, so the title styling changes with the open
            // state.
            this.system.setTitleState(isExpanded, this.dats.get(groupPosition).getMsgId(), groupHolder.layout_group, groupHolder.title);
            String title = this.dats.get(groupPosition).getTitle();
            // For a 20-character title, width 720 shows the first 14 characters plus "...", width
            // 480 shows 12 plus "...", and width 1080 shows all 20.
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
            // The same formatted time string goes to Util.getDateOTime with selector 0 for the
            // date view and 1 for the time view.
            groupHolder.date.setText(Util.getDateOTime(this.dats.get(groupPosition).getTime(), 0));
            groupHolder.time.setText(Util.getDateOTime(this.dats.get(groupPosition).getTime(), 1));
            return convertView;
        }

        public boolean hasStableIds() {
            // The ids reported here come from each group's getId.
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
