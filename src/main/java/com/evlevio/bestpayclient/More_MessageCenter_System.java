package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.bean.ActivityState;
import com.evlevio.bestpayclient.bean.AppRecord;
import com.evlevio.bestpayclient.db.AppDatabase;
import com.evlevio.bestpayclient.net.DetailRequestRunnable;
import com.evlevio.bestpayclient.net.GroupRequestRunnable;
import com.evlevio.bestpayclient.util.ApiRequestBuilder;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.DeleteMessageService;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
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
	ArrayList groups;

	/**展开列表，继承自ListView*/
	ExpandableListView groupList;

	/**数据库*/
	AppDatabase database;

	/**消息列表适配器*/
	MessageGroupAdapter adapter;

	boolean refreshing = false;

	/**请求条数*/
	String location;
	
	/**其他必要信息*/
	String title,productNo,key;

	/**服务器返回的消息列表*/
	private JSONArray msgList;
	
	/**消息详情*/
	ActivityState activityState;
	
	int startRecord;

	GroupListener groupListener;

	/**加载Handler*/
	final Handler loadHandler = new LoadHandler(this);// 异步

	/**详情请求Handler*/
	final Handler resultHandler = new ResultHandler(this);// 异步

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The layout must be set before the findViewById calls, and both views must exist before
		// requestMessages, because the parsed reply toggles emptyLayout and groupList.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_msg_center_system);
		
		/**隐藏编辑按钮*/
		More_MessageCenter1.editButton.setVisibility(View.GONE);
		emptyLayout = (LinearLayout) findViewById(R.id.menu_notice_empty);
		groupList = (ExpandableListView) this.findViewById(R.id.expandlist);
		
		/**获取手机屏幕设置*/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
		/**初始化传递参数*/
		groups = new ArrayList();
		database = AppDatabase.getInstance(this);
		
		/**请求系统消息*/
		requestMessages();

	}
	
	/**
	 * 封装业务数据包体,请求数据
	 */
	private void requestMessages() {
		// The page size falls back to "20" when the application has none or holds an empty string.
		String productNo = ((ApplicationVar) getApplication()).getProductNo();// 手机號碼
		String pageSize = ((ApplicationVar) getApplication()).getLocation();// 请求条数(默认每次请求条数20)
		if (pageSize == null || pageSize.equals("")) {
			pageSize = "20";
		}
        ApplicationVar application = (ApplicationVar) getApplication();
        StringBuffer sb=new StringBuffer();
        sb.append("{\"AppListRecord\":[");
        // Only apps that AppUtils.isAppAvailable accepts are listed. Each one adds
        // {"APPID":"<id>"} followed by a comma to the APPLIST JSON.
        for (int i = 0; i < application.getRecordList().size(); i++) {
			if (AppUtils.isAppAvailable(((AppRecord) application.getRecordList().get(i)).getAppPackage(), More_MessageCenter_System.this)) {
				sb.append("{\"APPID\":\"");
				sb.append(((AppRecord) application.getRecordList().get(i)).getAppId());
				sb.append("\"}");
				sb.append(",");
			}
		}
        sb.substring(0, sb.length()-1);
		sb.append("]}");
		String msg=sb.toString();
		// 8.存取会话sessionid
	    String key =((ApplicationVar) getApplication()).getSessionKey();
		
		// The loading dialog is shown before the request thread starts, so it is already up when a
		// reply reaches loadHandler.
		showDialog(loadingDialogId);
		
		/**构建请求参数*/
		ApiRequestBuilder builder=new ApiRequestBuilder();
		// MSGTYPE "0" is the type parseMessages is written for. SESSION, MAXRECORD and STARTRECORD
		// are sent as empty strings, not left out.
		List postParameters = AppUtils.createRequest(
				More_MessageCenter_System.this, "querymsg.outline",
				"", key);
		postParameters.add(new BasicNameValuePair("PRODUCTNO", productNo));
		postParameters.add(new BasicNameValuePair("LOCATION", pageSize));
		postParameters.add(new BasicNameValuePair("MSGTYPE", "0"));
		postParameters.add(new BasicNameValuePair("SESSION", ""));
		postParameters.add(new BasicNameValuePair("MAXRECORD", ""));
		postParameters.add(new BasicNameValuePair("STARTRECORD", ""));
		postParameters.add(new BasicNameValuePair("APPLIST", msg));

		// 9.开启线程请求服务器
		GroupRequestRunnable requestRunnable = new GroupRequestRunnable(
				More_MessageCenter_System.this, loadHandler, postParameters);
		// The network call runs off the UI thread. Its result returns only through loadHandler.
		new Thread(requestRunnable).start();

	}
	
	/**
	 * 设置列表适配器及展开、点击监听
	 */
	void showMessages() {
		adapter = new MessageGroupAdapter(this, groups);
		groupList.setAdapter(adapter);
		groupList.setOnGroupExpandListener(new GroupExpandListener(this));
		groupList.setOnGroupClickListener(new GroupClickListener(this));
	}
	
	/**
	 * 请求单条系统消息的详情
	 */
	void requestDetail(String msgId, String msgType) {
		// Unlike requestMessages, this writes the productNo and location fields rather than
		// locals. Location falls back to "20" in the same way.
		productNo = ((ApplicationVar) getApplication()).getProductNo();
		location = ((ApplicationVar) getApplication()).getLocation();
		if (location == null || location.equals("")) {
			location = "20";
		}
		new ApiRequestBuilder();
		List postParameters = ApiRequestBuilder.createDetailParams(
				More_MessageCenter_System.this, productNo, location, msgType, msgId, "");
		new Thread(new DetailRequestRunnable(
				More_MessageCenter_System.this, resultHandler, postParameters)).start();
	}
	
	/**下载更多到时，解析http返回的参数(此处的包体只能从服务器认为是MSGTYPE==0，只为当页地显示数据)*/
	public final void parseMessages(JSONObject json) throws JSONException {
		
		// recordCount is static, so every instance shares the last value. Only the exact string
		// "0" counts as empty, and a missing RECORDAMOUNT throws JSONException to the caller.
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
				// setImageUrl receives the MSGTYPE value, not an address.
				imageUrl=msgList.getJSONObject(i).getString("MSGTYPE");
				ActivityInfoGroup group = new ActivityInfoGroup();
				// A JSONException from a single item is caught here. That group is still added
				// below with whatever fields were set before the failure.
				try {
					group.setImageUrl(imageUrl);
	
					group.setName(msgList.getJSONObject(i).getString("MSGTITLE"));
					group.setPackageName(msgList.getJSONObject(i).getString("MSGID"));// 当前的消息编号
	
					String result = "";
					String dateTime = msgList.getJSONObject(i).getString("TIME");// 文件发布
																					// 时间
	
					if (dateTime.length() == 14) {
						
	
						String dateStr = dateTime.substring(0, 8);
						String timeStr = dateTime.substring(8, 14);
						try {
							// SimpleDateFormat is lenient by default, so an out-of-range field
							// such as month 13 rolls over instead of raising ParseException.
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
						result = getString(R.string.not_time);
					}
	
					group.setSummary(result);
					String Url=msgList.getJSONObject(i).getString("HOT");
					group.setUrl(Url);
					group.setTitle("false");
	
				} catch (JSONException e) {
					e.printStackTrace();
				}
				groups.add(group);
			}
	
			// 往数据库中写isRead 包名
			for (int j = 0; j < groups.size(); j++) {
				ActivityInfoGroup group = (ActivityInfoGroup) groups.get(j);
	
				if (!database.exists(group.getPackageName())) {
					database.insert(group.getPackageName());
				} else {
					database.queryState("_state",
							group.getPackageName()); // 1:已读
				}
			}
			// 统计未读条数
			int countAdd = More_MessageCenter_Activity.countUnread(
							database, groups);
			// 发送广播
			if (countAdd > 0) {
				More_MessageCenter_Activity
						.sendCountBroadcast(
								More_MessageCenter_System.this,
								"com.galtaria.msg_count_add_system",
								"extra_name_add_msg_SYATEM", countAdd);
	
			}
	
			if (groups.size() > 0) {
				// Sorting happens after the unread count, so the order has no effect on the
				// broadcast. An empty list is not sorted.
				Collections.sort(groups, new MessageGroupComparator(this));
			}
		}
		
	}
	
	/*
	 * 设置已读消息的背景色和字体颜色。
	 */
	public final void setTitleState(boolean isGroup, String packageName, View groupArea, TextView name) {
		
		
		if (isGroup) {
			name.setTextColor(getResources().getColor(R.color.msg_title_color));
			groupArea.setBackgroundResource(R.drawable.msg_center_title_normal); // 设置背景图片
			
		} else {
				// State 1 gives the read colour and 0 the unread colour. Any other value leaves
				// the text colour as it was.
				if (database.queryState("_state", packageName) == 1) {
					name.setTextColor(getResources().getColor(
							R.color.msg_title_color_open));
				} else if (database.queryState("_state",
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
	public final ActivityState parseDetail(JSONObject json) throws JSONException {
		ActivityState state = new ActivityState();
		// Fields are filled only when ERRORCODE is "000000". Otherwise an empty ActivityState is
		// returned, never null.
		if (json.getString("ERRORCODE").equals("000000")) {
			state.setContent(json.getString("MSGCONTENT"));// 第二层的内容，及网页地址
			state.setTitle(json.getString("MSGTITLE"));
			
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
			state.setTime(result);
		}

		return state;
	}
	
	/**
     * 创建对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialogBuilder builder;
        Dialog dialog = null;
        switch (id) {
            // The delete confirmation dialog cannot be cancelled, so the user has to press the
            // confirm button.
            case 1409011629:
                builder = new AlertDialogBuilder(this);
                builder.setPositiveButton(R.string.sure,new DeleteConfirmListener(this));//添加“确认”按钮 				
                dialog = builder.createNonCancelable();
                break;
            // The loading dialog is cancelable. Dismissing it does not stop the request thread.
            case loadingDialogId:/**作为请求消息中心-系统消息的等待dialog*/
            	LoadingDialogBuilder dialogBuilder=new LoadingDialogBuilder(this);
            	dialogBuilder.setTitle("提醒")
    	            .setMessage("正在获取系统消息，请稍候……")
    	            .setCancelable(true);
            	dialog=dialogBuilder.create();
            	break;
            case noteDialogId:/**提醒提示框*/
            	builder=new AlertDialogBuilder(this);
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
    
	protected void onDestroy() {
		super.onDestroy();
		ApplicationVar application = (ApplicationVar) getApplication();
		// 缓存的数据存入删除记录表中
		ArrayList<ActivityInfoGroup> deleteGroups = application.getCachedList();
		// The pending deletions are handed to DeleteMessageService before the cache is cleared
		// below. Clearing first would leave nothing to pass.
		if (deleteGroups != null && deleteGroups.size() > 0) {
			// 启动后台service删除
			Intent intent = new Intent(this, DeleteMessageService.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("deleteGroups", deleteGroups);
			intent.putExtra("delete", bundle);
			startService(intent);
			Log.i("life", "待删除大小" + deleteGroups.size());
		}

		/* 清缓存 */
		if (application.getCachedList() != null) {
			application.getCachedList().clear();
			application.setCachedList(null);
		}
		// currentGroups is static on More_MessageCenter_Activity, so this also empties it for that
		// screen.
		More_MessageCenter_Activity.currentGroups.clear();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The flag is reset before the jump to MainActivity, so only the first back press does
			// it. super.onKeyDown still runs afterwards.
			if (ApplicationVar.openMessageCenter) {
				ApplicationVar.openMessageCenter = false;
				Intent intent = new Intent(More_MessageCenter_System.this,MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
