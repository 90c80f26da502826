package com.evlevio.bestpayclient.ui.activity;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.db.ReadedStateDatabase;
import com.evlevio.bestpayclient.view.BadgeView;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.DeleteMessageService;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.commonui.passinput.PatternStore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 消息中心
 * 
 */
public class More_MessageCenter1 extends ActivityGroup implements
		OnClickListener {
	public static final String EXTRA_NAME_ADD_MSG_ACTIVITY = "extra_name_add_msg_activity";

	public static final String EXTRA_NAME_ADD_MSG_SYATEM = "extra_name_add_msg_SYATEM";

	public static final String EXTRA_NAME_DELETE_MSG_ACTIVITY = "extra_name_delete_activity";
	public static final String EXTRA_NAME_DELETE_MSG_SYSTEM = "extra_name_delete_system";

	static final int SYSTEM_MSG = 1; // 系统消息的索引
	static final int ACTIVITY_INFO = 0; // 活动消息的索引

	private Intent systemIntent, activityIntent; // 2个界面传值对象

	private LinearLayout msg_body_layout; // activity_info/activity/system 布局容器

	private Button img_system_msg, img_activity_msg; // 动态/系统 切换按钮

	// 使用两个BadgeView在系统动态和我发起的活动图标后加入红色未读信息微提示图标
	public static BadgeView systemBadgeView, activityBadgeView; // 未读消息个数

	public static LinearLayout layout_all;
	public static Button btn_detele; // 删除按钮
	public static CheckBox check_select; // 全选复选框
	public static RelativeLayout layout_delete; // 底部的编辑栏
	// “编辑”按钮
	public static boolean state_editing = false; // 用来判断是否是编辑状态，默认是非编辑状态
	public static TextView edit;

	private ImageView rewardGoBack; // 返回按钮

	private TextView rewardTitleTxt; // 标题
	private PatternStore lock;
	private boolean isWorked = false; // 防止从推送进入时重复执行手势密码校验

	public static ArrayList<ActivityInfoGroup> loginSuccessActivityGroups;

	private ReadedStateDatabase readedStateDB;
	int systemCount = 0, activityCount = 0; // 系统动态消息数，我发起的活动数
	private ApplicationVar appvar;

	private void addBadgeViewCount(int type, BadgeView view, int count) {
		view.setVisibility(View.VISIBLE);
		if (type == ACTIVITY_INFO) {
			activityCount = count;
			changebadgeView(view, activityCount);
		} else if (type == SYSTEM_MSG) {
			systemCount = count;
			changebadgeView(view, systemCount);
		}
	}

	// 有未读消息时显示红点，否则隐藏
	private void changebadgeView(BadgeView view, int count) {
		if (count > 0) {
			view.setVisibility(View.VISIBLE);
			view.setText("");
			view.setBackgroundResource(R.drawable.tixing_one);
		} else if (count <= 0) {
			view.setVisibility(View.GONE);
		}
	}

	private void deletebadgeViewCount(int type, BadgeView view, int deletedCount) {
		view.setVisibility(View.VISIBLE);
		if (type == ACTIVITY_INFO) {
			activityCount -= deletedCount;
			Log.i("life", "morecenter-ACTIVITY_INFO:剩余的大小" + activityCount);
			if (activityCount == 0) {
				view.setVisibility(View.GONE);
			} else {
				changebadgeView(view, activityCount);
			}
		} else if (type == SYSTEM_MSG) {
			systemCount -= deletedCount;
			Log.i("life", "morecenter-SYSTEM_MSG:剩余的大小" + systemCount);
			if (systemCount == 0) {
				view.setVisibility(View.GONE);
			} else {
				changebadgeView(view, systemCount);
			}
		}
	}

	@Override
	public void onClick(View view) {
		int btn_id = view.getId(); // 判断被点击的是哪一个按钮
		switch (btn_id) {
		case R.id.reward_go_back: // 标题旁边的返回按钮
			if (state_editing == false) { // 判断是否是编辑状态，只有是非编辑状态才能返回
				finish();
			}
			break;
		case R.id.activity_msg: // 我发起的活动按钮
			if (ApplicationVar.message_now_page != 0) {// 判断当前是哪一个界面，只有不是本界面才执行
				showView(ACTIVITY_INFO);
				ApplicationVar.message_now_page = 0; // 记录当前页面
			}
			break;
		case R.id.system_msg: // 系统动态按钮
			if (ApplicationVar.message_now_page != 1) {
				if (More_MessageCenter_Activity.current_state == More_MessageCenter_Activity.STATE_EDIT) {
					// 当前只能对个人消息进行管理
					CustomToast msg = new CustomToast(More_MessageCenter1.this,
							"您目前只能对个人动态消息进行管理");
					msg.show();

				} else {
					showView(SYSTEM_MSG);
					ApplicationVar.message_now_page = 1;
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_msg_center1); // 初始化做成ActivityGroup,主Activity作为一个容器
													// 把信息Activity加载到这个主容器中
		appvar = (ApplicationVar) getApplication();

		msg_body_layout = (LinearLayout) findViewById(R.id.msg_body_layout); // 消息模块的主布局
		rewardGoBack = (ImageView) findViewById(R.id.reward_go_back); // 标题旁边的返回按钮
		rewardGoBack.setOnClickListener(this);

		rewardTitleTxt = (TextView) findViewById(R.id.reward_title_txt); // 标题
		// 设置标题、编辑
		rewardTitleTxt.setText(getResources().getString(
				R.string.more_title_notice));
		rewardTitleTxt.setTextSize(20);
		rewardTitleTxt.setText(this.getString(R.string.more_title_notice));
		edit = (TextView) findViewById(R.id.reward_contact_service);
		edit.setText("编辑");
		edit.setTextColor(getResources().getColor(R.color.orange));
		edit.setTag(Integer.valueOf(0));
		// 全选、删除
		layout_delete = (RelativeLayout) findViewById(R.id.layout_delete);

		btn_detele = (Button) findViewById(R.id.btn_detele);

		layout_all = (LinearLayout) findViewById(R.id.layout_all);

		check_select = (CheckBox) findViewById(R.id.check_select);

		img_system_msg = (Button) findViewById(R.id.system_msg); // 系统动态按钮
		img_system_msg.setTextSize(18);
		img_system_msg.setOnClickListener(this);
		img_activity_msg = (Button) findViewById(R.id.activity_msg); // 我发起的活动按钮
		img_activity_msg.setTextSize(18);
		img_activity_msg.setOnClickListener(this);

		systemBadgeView = (BadgeView) findViewById(R.id.badgeView); // 提示系统动态未读消息个数
		activityBadgeView = (BadgeView) findViewById(R.id.badgeView1); // 提示我的活动未读消息个数

		systemBadgeView.setVisibility(View.GONE); // 把提示未读消息设置为隐藏
		activityBadgeView.setVisibility(View.GONE);

		readedStateDB = ReadedStateDatabase.getReadedStateDatabase(this); // 数据库
		systemIntent = new Intent(this, More_MessageCenter_System.class);
		activityIntent = new Intent(this, More_MessageCenter_Activity.class);

		if (!TextUtils.isEmpty(appvar.getProductno())) {
			lock = new PatternStore(More_MessageCenter1.this, appvar
					.getProductno());
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("show_notification_broadcast_messageCenter");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(fromPushMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(fromPushMessageReceiver, intentFilter);
		}

		EventBus.getDefault().register(this);
	}

	public void onEventMainThread(NewMessageEvent event) {
		if (event.isSystemMsg) {
			if (event.hasNew) {
				systemBadgeView.setVisibility(View.VISIBLE);
			} else {
				systemBadgeView.setVisibility(View.GONE);
			}
		} else {
			if (event.hasNew) {
				activityBadgeView.setVisibility(View.VISIBLE);
			} else {
				activityBadgeView.setVisibility(View.GONE);
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		deleteActivityFlagInfo(); // 整个消息组件权消亡之后，就把这个信息中心界面的活动消息标志列表和事务里的清空

		EventBus.getDefault().unregister(this);
		unregisterReceiver(fromPushMessageReceiver);
	}

	// 收到广播后刷新当前消息页面
	private BroadcastReceiver fromPushMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			showView(ApplicationVar.message_now_page);
		}
	};

	public static int checkState(ReadedStateDatabase readedStateDB,
			List<ActivityInfoGroup> groups) {
		int count = 0;
		ActivityInfoGroup c = null;
		int length = groups.size();

		for (int i = 0; i < length; i++) {
			c = groups.get(i);
			String msgid = c.getMsgId();
			if (!readedStateDB.isExistData(msgid, groups)) { // 如果此条消息的记录不在表中时,证明就是新消息，就累加红点提示图标个数

				count++;
			} else {
				if (readedStateDB.getMsgState("_state",
						msgid) == 0) {
					count++;
				} else {
					continue;
				}

			}
		}
		return count;
	}

	private static final String CURRENT_STATE = "state_editing";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		state_editing = outState.getBoolean(CURRENT_STATE, false);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putBoolean(CURRENT_STATE, state_editing);
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onResume() {
		state_editing = false;
		if (ApplicationVar.isFromPushMessageReceiver && !isWorked) {
			handleHasGestureSetPwd();
			isWorked = !isWorked;
			ApplicationVar.isFromPushMessageReceiver = false;
		}
		showView(ApplicationVar.message_now_page);
		if (layout_delete.getVisibility() == View.VISIBLE) {
			layout_delete.setVisibility(View.GONE);
			edit.setText("编辑");
			edit.setTextColor(getResources().getColor(R.color.orange));
			edit.setTag(Integer.valueOf(0));
			check_select.setText("全选");
			check_select.setChecked(false);
			btn_detele.setText("删除");
		}
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * @category 根据点击了哪个按钮来显示哪个界面
	 */
	public void showView(int msgUIState) {

		switch (msgUIState) {

		case SYSTEM_MSG: // 显示系统消息列表
			edit.setVisibility(View.GONE);
			msg_body_layout.removeAllViews();
			img_system_msg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_check_yes));

			img_activity_msg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_check_no));

			img_system_msg.setTextColor(getResources().getColor(R.color.orange));
			img_activity_msg.setTextColor(getResources().getColor(R.color.color_subtitle));
			Window subActivity = getLocalActivityManager().startActivity(
					"system", systemIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			View systemActivity = subActivity.getDecorView();
			msg_body_layout.addView(systemActivity);
			break;
		case ACTIVITY_INFO: // 显示我发起的活动消息列表
			edit.setVisibility(View.VISIBLE);// 显示编辑按钮
			msg_body_layout.removeAllViews();
			img_system_msg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_check_no));
			img_activity_msg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_check_yes));

			img_system_msg.setTextColor(getResources().getColor(R.color.color_subtitle));
			img_activity_msg.setTextColor(getResources().getColor(R.color.orange));

			Window subActivity1 = getLocalActivityManager().startActivity(
					"activity",
					activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			View activityInfoAcitivity = subActivity1.getDecorView();
			msg_body_layout.addView(activityInfoAcitivity);
			break;
		}

	}

	// 返回按钮监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return getCurrentActivity().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 启动服务删除待删除的消息，并清空待删除列表
	private void deleteActivityFlagInfo() {

		ApplicationVar app = (ApplicationVar) getApplication();
		ArrayList<ActivityInfoGroup> list = app.getMessageDeleteList();
		if (list != null && list.size() > 0) {
			Intent deleteIntent = new Intent(this, DeleteMessageService.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("deleteGroups", list);
			deleteIntent.putExtra("delete", bundle);
			this.startService(deleteIntent);
			Log.i("life", "待删除大小" + list.size());

		}
		if (app.getMessageDeleteList() != null) {
			app.getMessageDeleteList().clear();
			app.setMessageDeleteList(null);
		}
		More_MessageCenter_Activity.groupsSon.clear();
	}

	private void handleHasGestureSetPwd() {
		if (lock == null) { // 没有产品号（未登录）时没有手势密码可校验
			return;
		}
		int loginType = ((ApplicationVar) getApplication()).getLoginType();
		Log.i("lock", "onHomePressed ========================================");
		if (lock.isSetupSuccess(More_MessageCenter1.this)
				&& !(loginType == 0)) {
			if (lock.isFourState(More_MessageCenter1.this)) {
				lock.setFourState(More_MessageCenter1.this, false);
			}
			Intent intent = new Intent(More_MessageCenter1.this,
					Account_GestureSetPwd.class);
			intent.putExtra("pageType", 1);
			intent.putExtra("homeState", 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		} else if (lock.isOnAndOff(More_MessageCenter1.this)
				&& !(loginType == 0)) {
			Intent intent = new Intent(More_MessageCenter1.this,
					Account_GestureSetPwd.class);
			intent.putExtra("pageType", 3);
			intent.putExtra("homeState", 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	}

	public static class NewMessageEvent {
		boolean isSystemMsg;
		boolean hasNew;

		/**
		 *
		 * @param isSystemMsg 是否是系统消息
		 * @param hasNew 是否有新消息
		 */
		public NewMessageEvent(boolean isSystemMsg, boolean hasNew) {
			this.isSystemMsg = isSystemMsg;
			this.hasNew = hasNew;
		}
	}

}
