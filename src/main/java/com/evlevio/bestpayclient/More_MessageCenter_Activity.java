/*
 * Shows the signed-in user's message groups in a pull-down, expandable list that grows page by
 * page as the user scrolls. Group pages and message details are fetched on new threads and handed
 * to groupHandler and detailHandler. Each group's read state is kept in AppDatabase under its
 * package name, and unread-count changes go out as broadcasts. A long press opens a copy/delete
 * popup, while edit mode (mode 2) marks rows for batch deletion. Deleted groups leave the list at
 * once and are gathered in the application's cached list, which onDestroy passes to
 * DeleteMessageService; onCreate must run first because it creates popupWindow, messageDao and
 * checkedStates.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.bean.ActivityState;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.db.AppDatabase;
import com.evlevio.bestpayclient.request.DetailRequestRunnable;
import com.evlevio.bestpayclient.request.GroupRequestRunnable;
import com.evlevio.bestpayclient.util.ApiRequestBuilder;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.DeleteMessageService;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MessageToast;
import com.evlevio.bestpayclient.view.PullDownRefreshView;
import com.evlevio.bestpayclient.view.RefreshCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class More_MessageCenter_Activity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, RefreshCallback {
	/**
	 * Rows backing the list; after setDataForState, appendGroups and onPause the same list object
	 * is also held by currentGroups and savedGroups, so changes through one are seen through the
	 * others.
	 */
	List groups = new ArrayList();
	public static List currentGroups = new ArrayList(); // 保存当前界面显示的数据

	boolean expanded = false;
	GroupsAdapter adapter;
	private List savedGroups; // onPause时保存的消息数据

	private boolean hasSavedGroups = false; // 是否缓存了数据到savedGroups中

	PullDownRefreshView groupListView;

	View selectedView = null; // 用于保存长按时的View对象
	int selectedPosition = -1; // 用于保存长按时的item位置
	boolean itemSelected = false; // 记录是否有item被长按并选中

	SharedPreferences itemIndexPrefs = null; // 保存长按item下标的文件存储对象

	AppDatabase messageDao;

	FrameLayout rootLayout; // 消息列表加载成功时可见
	LinearLayout emptyLayout, loginLayout; // 消息列表为空或未登录时可见

	private Button loginButton; // 登录按钮
	private Button copyButton;
	private Button deleteButton;
	/**
	 * Paging offset sent with every requestGroups call and compared with totalLoaded in
	 * onScrollStateChanged to choose between loading locally, requesting the next page, or
	 * stopping.
	 */
	int offset;
	/**
	 * Upper bound used with deletedTotal and totalLoaded to decide whether the server may still
	 * hold more messages.
	 */
	int minCount;
	/**
	 * Recomputed at the end of a scroll as groups.size() plus deletedTotal, so deleted rows still
	 * count as loaded.
	 */
	int totalLoaded;
	int loadOffset;
	String userId;
	String cityId;
	String sessionKey;

	boolean itemDeleting = false;

	public static boolean reloading = false;
	/**
	 * Set to 0 for a full reload after login and to 1 when the next page is requested from the
	 * bottom of the list.
	 */
	int loadMode = 0;

	ApplicationVar appVar;

	LinearLayout footerList;
	LinearLayout loadingLayout;
	TextView loadedFinishText;
	View footerView;

	private boolean scrolledToEnd = false;

	/**
	 * 1 while the list is in normal browsing state and 2 while editing; scrolling and touch
	 * handling branch on it.
	 */
	public static int mode;

	// ==========PopupWindow==========
	PopupWindow popupWindow;
	boolean popupBelow = true; // 弹出框是否显示在条目下方
	int screenWidth;
	/**
	 * Largest list splitGroups will divide; with splitSize it gives a first chunk of 15 and a
	 * remainder of up to 15.
	 */
	private final int pageSize = 30;
	private final int splitSize = 15;
	/**
	 * Position of the row the popup acts on; onClick and onGroupsDeleted use it as an index into
	 * groups, so it must still be valid when they run.
	 */
	int expandedPosition;

	// 删除数据
	int deleteStyle; // 删除模式
	/**
	 * Keyed by list position; setDataForState and appendGroups store false when a group was just
	 * inserted into the database and true when it already existed.
	 */
	public Map checkedStates; // 保存选择状态
	public int checkedCount = 0; // 记录被选中的条目数量
	List restGroups;// 划分集合后剩余的集合
	ArrayList deletedGroups; // 已删除的消息
	List cachedGroups;

	int deletedTotal; // 已删除的消息总数，用于修正滑动到底部时的加载

	ActivityState msgInfo; // 获取指定的一条消息
	JSONArray msgArray;

	/**
	 * Message codes for groupHandler (codeDelete carries a List of groups in obj) and dialog ids
	 * for showDialog/onCreateDialog.
	 */
	private final int codeRefresh = 1;
	private final int codeEdit = 2;
	private final int codeDelete = 3;

	private final int codeLoad = 10;
	private final int codeDialogEdit = 11;
	private final int codeDialogMsg = 12;
	private final int codeDialogDelete = 13;

	private final int dialogId = 1409011629;

	private final int firstIndex = 0;
	private final int secondIndex = 1;

	private final int styleSingle = 1;
	private final int styleLong = 2;
	private final int styleBatch = 3;
	boolean deleteDone = false;

	/**
	 * Receives the results of GroupRequestRunnable and the delete requests built in
	 * sendDeleteMessage and onClick.
	 */
	Handler groupHandler = new GroupHandler(this);
	final Handler detailHandler = new DetailHandler(this);
	String extraKey, extraInfo;
	String dialogMessage;// 消息对话框显示的内容

	/**
	 * A group counts as unread when it has no database row or its _state column is 0; the database
	 * is only read here, never written. Example: three groups where one has no row, one has state
	 * 0 and one has state 1 give 2.
	 */
	public static int countUnread(AppDatabase dao, List groupList) {
		int unreadCount = 0;
		for (int i = 0; i < groupList.size(); i++) {
			String groupId = ((ActivityInfoGroup) groupList.get(i)).getPackageName();
			if (dao.exists(groupId)) {
				int status = dao.getInt("_state", groupId);
				// 存在本地数据且，状态为0（未读）
				if (status == 0) {
					unreadCount++;
				}
			} else {
				unreadCount++;
			}
		}
		return unreadCount;
	}

	/**
	 * 发送未读消息数量变化的广播
	 */
	public static void sendCountBroadcast(Context context, String action,
			String keyForDeleteDb, int countValue) {
		// The count travels as an int extra under the given key, so the receiver must read it with
		// that same key.
		Intent intent = new Intent(action);
		intent.putExtra(keyForDeleteDb, countValue);
		context.sendBroadcast(intent);
	}

	/**
	 * 长按列表条目时显示复制、删除弹出框
	 */
	private void showItemPopup(AdapterView parent, View view, int position) {
		// Highlights the pressed row and resets the previously selected row's background when a
		// different row is pressed. The popup goes below the row unless the row's bottom reaches
		// half the list height. Example: rows 100 px high in an 800 px list, position 3 gives
		// 4*100 = 400 >= 400, so it opens above with y offset -(100 + popup height), which lifts
		// it from the row's bottom edge to above its top. The popup is shown, and the position
		// saved, only when the view's info_title tag is -1.
		itemIndexPrefs = getSharedPreferences("itemIndex", 0);
		((GroupViewHolder) view.getTag()).titleLayout
				.setBackgroundResource(R.drawable.msg_center_title_bg1);
		itemSelected = true;
		if (selectedPosition != -1 && selectedPosition != position
				&& selectedView != null) {
			((GroupViewHolder) selectedView.getTag()).titleLayout
					.setBackgroundResource(R.color.msg_group_bg1);
		}
		int itemCount = position + 1;
		int itemHeight = view.getHeight();
		int halfHeight = parent.getHeight() / 2;
		int popupHeight = popupWindow.getHeight();
		// 条目位于列表下半部分时，弹出框显示在条目上方
		if (itemCount * itemHeight >= halfHeight) {
			popupBelow = false;
		} else {
			popupBelow = true;
		}
		expandedPosition = (Integer) view.getTag(R.id.layout_info_group);
		if (((Integer) view.getTag(R.id.info_title)).intValue() == -1) {
			if (popupBelow) {
				popupWindow.showAsDropDown(view, 0, 0);
			} else {
				popupWindow.showAsDropDown(view, 0, -(itemHeight + popupHeight));
			}
			selectedPosition = position;
			selectedView = view;
			SharedPreferences.Editor editor = itemIndexPrefs.edit();
			editor.putInt("item", selectedPosition);
			// commit() writes the saved index synchronously before the method returns.
			editor.commit();
		}
	}

	/**
	 * 请求指定消息的详细内容
	 */
	private void requestMessageDetail(String msgId, String companyId) {
		// Refreshes the userId, cityId and sessionKey fields from the application each time,
		// falling back to city "20" when no location is set; the reply is delivered to
		// detailHandler from a new thread.
		userId = ((ApplicationVar) getApplication()).getProductNo();
		cityId = ((ApplicationVar) getApplication()).getLocation();
		if (cityId == null || cityId.equals("")) {
			cityId = "20";
		}
		sessionKey = ((ApplicationVar) getApplication()).getSessionKey();
		ApiRequestBuilder apiBuilder = new ApiRequestBuilder();
		List commands = apiBuilder.buildMessageDetailRequest(this, userId, cityId, companyId, msgId, sessionKey);
		new Thread(new DetailRequestRunnable(this, detailHandler, commands)).start();
	}

	/**
	 * The local cityId shadows the field of the same name, so the field is left unchanged here.
	 */
	private void requestGroups(int offset) {
		String user = ((ApplicationVar) getApplication()).getProductNo();
		String cityId = ((ApplicationVar) getApplication()).getLocation();
		if (cityId == null || cityId.equals("")) {
			cityId = "20";
		}
		ApplicationVar apVar = ((ApplicationVar) getApplication());
		StringBuffer appListRecod=new StringBuffer();
		// Builds a JSON body listing only installed apps from the record list. Example: installed
		// apps with ids A and B give {"AppListRecord":[{"APPID":"A"},{"APPID":"B"}]}; with none
		// installed the last character is '[', nothing is trimmed, and the result is
		// {"AppListRecord":[]}.
		appListRecod.append("{\"AppListRecord\":[");
        for(int i=0;i<apVar.getRecordList().size();i++){
    		boolean status1 = AppUtils.isInstalled(((AppInfo) apVar.getRecordList().get(i)).getPackageName(),this);
    		if(status1){
    			appListRecod.append("{\"APPID\":\"");
    			appListRecod.append(((AppInfo) apVar.getRecordList().get(i)).getAppId());
    			appListRecod.append("\"}");
    			appListRecod.append(",");
    		}
         }
        // 去掉最后一个多余的逗号
        if (appListRecod.charAt(appListRecod.length() - 1) == ',') {
        	appListRecod.deleteCharAt(appListRecod.length() - 1);
        }
        appListRecod.append("]}");
		String sessionkey = ((ApplicationVar) getApplication()).getSessionKey();
		ApiRequestBuilder apiBuilder = new ApiRequestBuilder();
		List commandsTest = apiBuilder.buildAppListRequest(this, user, cityId,sessionkey,appListRecod.toString(), offset);
		// The page comes back through groupHandler, so callers show the codeLoad dialog before
		// calling and the handler side is left to dismiss it.
		new Thread(new GroupRequestRunnable(this, groupHandler, commandsTest))
		.start();
	}

	/**
	 * 首次加载时用获取的数据替换组列表，并统计未读消息数
	 */
	private void setDataForState(List list) {
		// Wrapping the incoming list and then clearing and refilling it leaves groups as a
		// CopyOnWriteArrayList holding the same elements. Every group gets a database row if it
		// lacks one, and all rows are counted for unread; an add broadcast goes out only when that
		// count is above zero.
		groupListView.setVisibility(View.VISIBLE);
		groups = new CopyOnWriteArrayList(list);
		groups.clear();
		groups.addAll(list);
		currentGroups = groups;
		System.out.println("groupsSon有值吗？========setDataForState======="
				+ currentGroups.size());
		int unreadCount = 0; // 当前显示的数据中，未读数量
		for (int i = 0; i < groups.size(); i++) {
			String groupId = ((ActivityInfoGroup) groups.get(i))
					.getPackageName();
			if (!messageDao.exists(groupId)) {
				AppDatabase.insertGroup(groupId);
				checkedStates.put(i, false);
				unreadCount++;
			} else {
				if (messageDao.getInt("_state", groupId) == 0) {
					unreadCount++;
				}
				checkedStates.put(i, true);
			}
		}
		Log.i("life", "首次加载的未读消息数：" + unreadCount);
		if (unreadCount > 0) {
			sendCountBroadcast(this, "com.galtaria.msg_count_add_activity", "extra_name_add_msg_activity", unreadCount);
		}
		System.out.println("进门了===============setDataForState===============王明");
	}

	/**
	 * 根据传入的list集合更新组列表（list可能来自缓存的数据，也可能是通过分页后新获取的数据）
	 */
	private void appendGroups(List newList) {
		// An empty page removes the footer and shows the completion toast, but the loop below
		// still runs over the existing rows. Only rows from firstNew onward are counted as unread,
		// so earlier rows are not broadcast twice: with 15 existing rows and 10 new ones the size
		// becomes 25, firstNew is 15, and only indices 15 to 24 are counted. Missing rows are
		// inserted and checkedStates is refreshed for every index.
		if (newList.size() <= 0) {
			// 到达列表尾部了
			groupListView.removeFooterView(footerView);
			showToast("全部数据加载完成");
		}
		groups.addAll(newList);
		currentGroups = groups;
		System.out.println("groupsSon有值吗？======setDataForLoaded======="
				+ currentGroups);
		AppDatabase dao = messageDao;

		int unreadCount = 0; // 当前显示的数据中，未读数量
		int firstNew = groups.size() - newList.size(); // 新追加数据的起始位置
		for (int i = 0; i < groups.size(); i++) {
			String groupId = ((ActivityInfoGroup) groups.get(i))
					.getPackageName();
			// 本地数据库中不存在的消息需要插入到数据库中
			if (!dao.exists(groupId)) {
				AppDatabase.insertGroup(groupId);
				checkedStates.put(i, false);
				if (i >= firstNew) {
					unreadCount++;
				}
			} else {
				if (i >= firstNew && messageDao.getInt("_state", groupId) == 0) {
					unreadCount++;
				}
				checkedStates.put(i, true);
			}
		}
		Log.i("life", "load加载后的未读消息数：" + unreadCount);
		if (unreadCount > 0) {
			sendCountBroadcast(this, "com.galtaria.msg_count_add_activity", "extra_name_add_msg_activity", unreadCount);
		}
		System.out.println("进门了===============setDataForLoaded===============王明");
	}

	/**
	 * onGroupsDeleted calls this before AppDatabase.deleteGroup, so the _state values read here
	 * are the ones stored before the rows are removed. Each deleted group with state 0 lowers the
	 * unread count through a delete broadcast.
	 */
	private void checkUnreadBeforeDelete(List list) {
		// 通知未读消息数的变化
		int unreadCount = 0; // 当前显示的数据中，未读数量
		if (list != null && list.size() > 0) {
			for (int i = 0, len = list.size(); i < len; i++) {
				ActivityInfoGroup info = (ActivityInfoGroup) list.get(i);
				String groupId = info.getPackageName();
				int state = messageDao.getInt("_state", groupId);
				Log.i("life", "该删除消息的未读状态：" + state);
				if (state == 0) {
					unreadCount++;
				}
			}
		}
		Log.i("life", "待删除的消息中未读的消息个数：" + unreadCount);
		if (unreadCount > 0) {
			sendCountBroadcast(this, "com.galtaria.msg_count_delete_activity_edit", "extra_name_delete_activity",
					unreadCount);
		}

		// 如果此时list的长度已经小于10，说明列表已经将要为空，必须再加载列表数据（此刻不可能依赖于是否滑动到底部这个动作了，
		// 因为大多数情况下，滑动是在列表首部而言，在中部时又不能去加载数据）
		if (groups.size() == 0 || groups == null || groups.size() < 10) {
			// With fewer than 10 rows left, more data is pulled unless deletedTotal has already
			// reached minCount, in which case the user is told nothing is left.
			if (deletedTotal >= minCount) {
				showToast("您已经没有个人消息了");
			} else {
				showDialog(codeLoad);
				groupHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * 划分集合：不超过15条时全部返回；15~30条时返回前15条，其余保存到restGroups；其他情况返回空集合
	 */
	final List splitGroups(List appListRecord) {
		// Returns the input list itself when it has 15 or fewer items. For 16 to 30 it returns the
		// first 15 and keeps the rest in restGroups: 22 items give indices 0 to 14, and restGroups
		// gets 15 to 21. Both parts are subList views of the input list. A null or empty list, or
		// one longer than 30, yields an empty list and leaves restGroups untouched.
		List splited = new CopyOnWriteArrayList(new ArrayList());
		if (appListRecord != null && appListRecord.size() > 0) {
			int len = appListRecord.size(); // 集合长度
			Log.i("life", "当前剩余集合的大小：" + len);
			if (len <= splitSize) {
				splited = appListRecord;
				Log.i("life", "小于15的情况--splitGroups的大小：" + splited.size());
			} else if (len >= splitSize && len <= pageSize) {
				splited = appListRecord.subList(0, splitSize);// 默认显示前15条
				restGroups = appListRecord.subList(splitSize, len);// 剩余的15~30条
				Log.i("life", "大于15的情况--loginRestGroups的大小："
						+ restGroups.size());

			}
		}
		return splited;
	}

	/**
	 * 删除成功后更新列表、本地数据库及待删除缓存
	 */
	private void onGroupsDeleted(List list) {
		// deletedTotal grows by the number of deleted groups so that totalLoaded still matches the
		// server offset. Batch mode removes the groups by equality, while long-press mode removes
		// the row at expandedPosition and collapses it. deletedGroups becomes the application's
		// cached list, so the server-side delete is postponed until onDestroy. For other delete
		// styles groups is left unchanged, but counters and database rows are still updated.
		showToast("删除成功");
		deletedTotal = list.size() + deletedTotal;
		if (deleteStyle == styleBatch) {
			groups.removeAll(list);
			deletedGroups.addAll(list);
		} else if (deleteStyle == styleLong) {
			Log.i("life", "DELETE_STYLE_LONG:" + expandedPosition);
			groups.remove(expandedPosition);
			deletedGroups.addAll(list);
			groupListView.collapseGroup(expandedPosition);
			itemDeleting = false;
		}
		cachedGroups.clear();
		appVar.setCachedList(deletedGroups);
		Log.i("life", "deleteServiceData大小:" + deletedGroups.size());
		checkUnreadBeforeDelete(list);
		if (list != null && list.size() > 0) {
			for (Object item : list) {
				String groupId = ((ActivityInfoGroup) item).getPackageName();
				AppDatabase.deleteGroup(groupId);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void markDeleteDone() {
		deleteDone = true;
	}

	/**
	 * 为编辑栏中的按钮设置点击事件
	 */
	private void bindEditButtons() {
		// The edit, select-all and batch-delete widgets are static fields of More_MessageCenter1,
		// so they must exist before this is called.
		More_MessageCenter1.editButton.setOnClickListener(new EditClickListener(this));
		More_MessageCenter1.selectAllLayout.setOnClickListener(new SelectAllClickListener(this));
		More_MessageCenter1.batchDeleteButton.setOnClickListener(new BatchDeleteClickListener(this));
	}

	/**
	 * 重新加载结束后，必要时补充剩余集合中的数据
	 */
	private void refreshAfterLoad() {
		// When 10 or fewer rows remain, the next chunk of restGroups is appended and restGroups is
		// cleared. If restGroups is already null, splitGroups returns an empty list and
		// appendGroups removes the footer and shows the completion toast. An empty list only drops
		// the footer.
		removeDialog(codeLoad);
		if (groups.size() != 0 && groups != null) {
			if (groups.size() <= 10) {
				appendGroups(splitGroups(restGroups));
				restGroups = null;
			}
		} else {
			groupListView.removeFooterView(footerView);
		}
		More_MessageCenter1.selectAllCheck.setText("全选");
		adapter.notifyDataSetChanged();
	}

	/**
	 * 解析单条消息的内容、标题和时间
	 */
	public final ActivityState parseMessage(JSONObject object) throws JSONException {
		// Fields are filled only when ERRORCODE is "000000"; otherwise an empty ActivityState is
		// returned. A missing key makes getString throw JSONException to the caller. A
		// 14-character TIME is split into yyyyMMdd and HHmmss and rebuilt as "yyyy-MM-dd HH:mm",
		// with seconds dropped by substring(0, 5): a time part of 093045 becomes 09:30. Any other
		// length, or a parse failure, falls back to R.string.not_time.
		ActivityState state = new ActivityState();
		if (object.getString("ERRORCODE").equals("000000")) {
			state.setContent(object.getString("MSGCONTENT"));
			state.setTitle(object.getString("MSGTITLE"));
			String time = object.getString("TIME");
			String timeResult = null;
			if (time.length() == 14) {
				String dateStr = time.substring(0, 8);
				String timeStr = time.substring(8, 14);
				try {
					SimpleDateFormat sdf1 = new SimpleDateFormat(
							"yyyyMMdd");
					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"HHmmss");
					Date date = sdf1.parse(dateStr);
					Date time2 = sdf2.parse(timeStr);
					timeStr = new SimpleDateFormat("HH:mm:ss").format(time2);
					dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
					timeResult = dateStr + " " + timeStr.substring(0, 5);
				} catch (ParseException e) {
					System.out.println(e.getMessage());
				}
			}
			if (timeResult == null) {
				timeResult = getString(R.string.not_time);
			}
			state.setTime(timeResult);
		}
		return state;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// Sets up the list listeners and the copy/delete popup, then either reuses savedGroups or
		// shows the loading dialog and requests the first page. When the user is not logged in it
		// shows the login prompt and disables the edit button instead.
		super.onCreate(arg0);
		setContentView(R.layout.more_msg_center_activity);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		loginLayout = (LinearLayout) findViewById(R.id.menu_notice_login);
		loginButton = (Button) findViewById(R.id.activity_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		rootLayout = (FrameLayout) findViewById(R.id.fl_more_msg_center_activity);
		rootLayout.setVisibility(View.VISIBLE);

		emptyLayout = (LinearLayout) findViewById(R.id.menu_notice_empty);
		emptyLayout.setVisibility(View.GONE);

		groupListView = (PullDownRefreshView) findViewById(R.id.expandlist);
		
		//注册列表任一元素长按事件监听器
		groupListView.setOnItemLongClickListener(new GroupLongClickListener(this));
		groupListView.setOnScrollListener(this);

		groupListView
				.setOnGroupExpandListener(new GroupExpandListener(this));

		groupListView
				.setOnGroupClickListener(new GroupClickListener(this));

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		View inflater = LayoutInflater.from(this).inflate(
				R.layout.more_msg_poplayout, null);
		copyButton = ((Button) inflater.findViewById(R.id.btnCopy));
		deleteButton = ((Button) inflater.findViewById(R.id.btnDelete));

		// android 实例化 Popup
		copyButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		PopupWindow popupWindow1 = new PopupWindow(this);
		popupWindow1.setContentView(inflater);
		popupWindow1.setWidth(windowManager.getDefaultDisplay().getWidth());

		// 根据屏幕高度设置弹出框高度
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		System.out.println("width = " + width + "; height = " + height);

		// Popup height follows display height in bands: up to 480 gives 40, up to 960 gives 60, up
		// to 1280 gives 80, up to 1600 gives 100, up to 1920 gives 120, and anything taller gives
		// 140. A 1280-pixel-high display gets 80.
		if (height <= 480) {
			// 320X480
			popupWindow1.setHeight(40);
		} else if (480 < height && height <= 960) {
			popupWindow1.setHeight(60);
		} else if (960 < height && height <= 1280) {
			popupWindow1.setHeight(80);
		} else if (1280 < height && height <= 1600) {
			popupWindow1.setHeight(100);
		} else if (1600 < height && height <= 1920) {
			popupWindow1.setHeight(120);
		} else if (1920 < height)
			popupWindow1.setHeight(140);

		popupWindow1.setFocusable(true);
		popupWindow1.setTouchable(true);
		popupWindow1.setOutsideTouchable(true);
		// 利用局部变量给popupWindow一个存值
		popupWindow = popupWindow1;

		messageDao = AppDatabase.getInstance(this);

		checkedStates = new HashMap();
		appVar = (ApplicationVar) getApplication();
		deletedGroups = new ArrayList();
		cachedGroups = new ArrayList();
		mode = 1;
		if (isLoggedIn()) {
			loginLayout.setVisibility(View.GONE);
			groupListView.setVisibility(View.VISIBLE);

			if (hasSavedGroups) {
				groups = savedGroups;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				hasSavedGroups = false;
			} else {
				showDialog(codeLoad);
				requestGroups(offset);
			}

			More_MessageCenter1.editButton.setClickable(true);

		} else {
			showToast("您未登录，不能查看个人信息");

			emptyLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);

			TextView loginTextView = (TextView) findViewById(R.id.tv_menu_notice_login);
			DisplayMetrics dm1 = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm1);
			// Login text height is one fifth of the screen height minus 120: a 1920-pixel screen
			// gives (1920 - 120) / 5 = 360.
			int height1 = (dm1.heightPixels - 120) / 5;
			loginTextView.setHeight(height1);

			groupListView.setVisibility(View.GONE);
			More_MessageCenter1.editButton.setClickable(false);
		}

		groupListView.setRefreshCallback(this);
	}

	/**
	 * 登陆成功后立即加载数据
	 */
	@Override
	final void onLoginSucceeded() {
		// Hides the login prompt and starts a full reload (loadMode 0) at the current offset
		// behind the loading dialog; onLoginCancelled and onActivityResult follow the same path.
		super.onLoginSucceeded();
		loginLayout.setVisibility(View.GONE);

		reloading = true;
		loadMode = 0;
		showDialog(codeLoad);

		requestGroups(offset);
	}

	/**
	 * Reads entry index of msgArray, so msgArray must be set first. MSGID becomes the package
	 * name, which is the key used for read state in AppDatabase. The title "false" marks the row
	 * as unchecked for batch deletion. TIME is formatted as in parseMessage. On a JSONException,
	 * fields set before the failing key keep their values and the error is only printed.
	 */
	public final void fillGroup(ActivityInfoGroup newsGroup, int index,
			String companyid) {
		try {
			newsGroup.setImageUrl(companyid);
			newsGroup.setName(msgArray.getJSONObject(index).getString(
					"MSGTITLE"));

			newsGroup.setPackageName(msgArray.getJSONObject(index).getString(
					"MSGID"));

			String time = msgArray.getJSONObject(index).getString("TIME");
			Log.e("time", "时间是============wm======="+time);
			String timeResult = null;

			if (time.length() == 14) {
				String dateStr = time.substring(0, 8);
				String timeStr = time.substring(8, 14);
				try {
					SimpleDateFormat sdf1 = new SimpleDateFormat(
							"yyyyMMdd");
					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"HHmmss");
					Date date = sdf1.parse(dateStr);
					Date time2 = sdf2.parse(timeStr);
					sdf2 = new SimpleDateFormat("HH:mm:ss");
					timeStr = sdf2.format(time2);
					sdf1 = new SimpleDateFormat(
							"yyyy-MM-dd");
					dateStr = sdf1.format(date);
					timeResult = dateStr + " " + timeStr.substring(0, 5);
				} catch (ParseException e) {
					// 解析失败时使用默认的时间文本
				}
			}
			if (timeResult == null) {
				timeResult = getString(R.string.not_time);
			}

			newsGroup.setSummary(timeResult);
			newsGroup.setUrl(msgArray.getJSONObject(index).getString("HOT"));

			newsGroup.setTitle("false");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void showToast(String text) {
		MessageToast toast = new MessageToast(this, text);
		toast.show();
	}

	/**
	 * Leaves the list and empty views hidden so that only the login prompt shows.
	 */
	@Override
	final void onLoginFailed() { // 登陆失败后显示登录提示
		emptyLayout.setVisibility(View.GONE);
		groupListView.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
	}

	@Override
	final void onLoginCancelled() { // 登陆取消后的操作
		super.onLoginCancelled();
		loginLayout.setVisibility(View.GONE);

		reloading = true;
		loadMode = 0;
		showDialog(codeLoad);

		requestGroups(offset);
	}

	/**
	 * 创建各类提示对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity caches dialogs made through showDialog, so text read here, such as checkedCount
		// for codeDialogEdit, stays fixed until that id is removed with removeDialog. For
		// codeLoad, nextInt(2) + 1 picks key "1" or "2", and the local dialogMessage shadows the
		// field.
		Dialog dialog = null;
		switch (id) {
		case codeLoad: {
			int indexRandom = new Random().nextInt(2) + 1;
			Map dialogMap = new HashMap();
			dialogMap.put("1", "亲，点击编辑按钮，可进入删除界面哦！");
			dialogMap.put("2", "新增长按功能！快去体验吧！");
			dialogMap.put("3", "可对个人动态进行编辑管理哦！");
			String dialogMessage = (String) dialogMap.get(indexRandom + "");
			LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
			builder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setCancelable(true);
			dialog = builder.createTipDialog();
			break;
		}
		case codeDialogEdit: {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setTitle(getString(R.string.note))
					.setMessage("您确认删除这" + checkedCount + "条动态信息吗？")
					.setPositiveButton(R.string.sure,
							new ConfirmDeleteListener(this))
					.setNegativeButton(R.string.cancel,
							new CancelDeleteListener(this));
			dialog = builder.create();
			break;
		}
		case codeDialogMsg: {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setTitle(getString(R.string.note))
					.setMessage(dialogMessage)
					.setPositiveButton(R.string.sure,
							new MessageDialogListener(this));
			dialog = builder.create();
			break;
		}
		case codeDialogDelete: {
			LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
			builder.setTitle(getString(R.string.note)).setMessage("正在删除消息，请稍候...")
					.setCancelable(true);
			dialog = builder.create();
			break;
		}
		case dialogId: {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setPositiveButton(R.string.sure,
					new NoticeDialogListener(this));
			dialog = builder.createWithoutTitle();
			break;
		}
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// A non-empty cached list of deleted groups is passed to DeleteMessageService as a
		// parcelable list in the "delete" bundle. The application's list is then cleared and set
		// to null. Clearing currentGroups also empties groups, because both refer to the same
		// list.
		super.onDestroy();

		// 如果有批量删除的缓存，将其交给服务进行一次性删除操作
		ApplicationVar apVar = (ApplicationVar) getApplication();
		ArrayList cachedList = apVar.getCachedList();
		if (cachedList != null && cachedList.size() > 0) {
			Intent intent = new Intent(this, DeleteMessageService.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("deleteGroups", cachedList);
			intent.putExtra("delete", bundle);
			startService(intent);
			Log.i("life", "待删除大小" + cachedList.size());
		}

		if (apVar.getCachedList() != null) {
			apVar.getCachedList().clear();
			apVar.setCachedList((ArrayList) null);
		}

		currentGroups.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode, Back leaves editing instead of closing the screen. It collapses the rows,
		// hides the delete bar with an animation, resets every row's title flag to "false", zeroes
		// checkedCount and consumes the key. Otherwise, when openMessageCenter is set, it clears
		// the flag and brings MainActivity forward with CLEAR_TOP before the default handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (More_MessageCenter1.editing) {

				groupListView.collapseAllGroups();
				More_MessageCenter1.editButton.setTag(0);

				More_MessageCenter1.deleteLayout.setVisibility(View.GONE); // 设置底部删除栏不可见
				More_MessageCenter1.deleteLayout.clearAnimation();
				More_MessageCenter1.deleteLayout.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.msg_left_out));
				mode = 1;

				// 恢复最底端为原始的“全选”
				if (groups != null && groups.size() > 0) {
					int flagLen = groups.size();
					for (int i = 0; i < flagLen; i++) {
						((ActivityInfoGroup) groups.get(i)).setTitle("false");
					}
					checkedCount = 0;
					updateDeleteButton();
				}

				More_MessageCenter1.editButton
						.setBackgroundResource(R.drawable.btn_msg_edit_bg);

				More_MessageCenter1.editing = !More_MessageCenter1.editing;
				return true;
			} else if (ApplicationVar.openMessageCenter == true) {
				ApplicationVar.openMessageCenter = false;
				Intent toMain = new Intent(
						More_MessageCenter_Activity.this,
						MainActivity.class);
				toMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(toMain);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1000 with result 1023 triggers the reload; the super call always runs.
		if (requestCode == 1000
				&& resultCode == 1023) { // 登陆成功后，重新加载消息列表
			loginLayout.setVisibility(View.GONE);

			reloading = true;
			loadMode = 0;
			showDialog(codeLoad);

			requestGroups(offset);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Keeps a reference to the current list rather than a copy, so later changes to groups
		// show in savedGroups as well.
		hasSavedGroups = true; // 保存当前消息，返回时直接使用
		savedGroups = groups;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Touches are passed to the default handler only for down and up events in edit mode;
		// everything else reports the event as not handled.
		if (mode == 2) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return super.onTouchEvent(event);

			case MotionEvent.ACTION_UP:
				return super.onTouchEvent(event);

			default:
				break;
			}
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Flags the end when the last visible row is the last row: first 20, visible 10, total 30
		// gives true.
		scrolledToEnd = false;

		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			scrolledToEnd = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Acts only when scrolling stops with the final row visible. In normal mode it adds a
		// footer if none exists, then compares totalLoaded with offset: below it, LoadMoreRunnable
		// runs on a new thread; equal with at least 30 loaded and below minCount, the next page is
		// requested with loadMode 1; otherwise the footer is removed and completion is shown. Edit
		// mode only shows a toast.
		if (scrolledToEnd == true && scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			int start_count = groups.size();

			Log.i("life", "onScrollStateChanged-start_count:" + offset);
			totalLoaded = start_count + deletedTotal;
			Log.i("life", "onScrollStateChanged-start:" + totalLoaded);

			if (mode == 1) {
				// 滑动到底部+增加页脚
				if (groupListView != null
						&& groupListView.getFooterViewsCount() <= 0) {
					footerView = LayoutInflater
							.from(this)
							.inflate(
									R.layout.more_msg_center_activity_footer,
									null);
					footerList = (LinearLayout) footerView
							.findViewById(R.id.list_footer);
					loadingLayout = (LinearLayout) footerView
							.findViewById(R.id.layout_loading);
					loadedFinishText = (TextView) footerView
							.findViewById(R.id.loaded_finish);
					footerList.setVisibility(View.GONE);
					groupListView.addFooterView(footerView);
				}
				if (totalLoaded < offset) {
					footerList.setVisibility(View.VISIBLE);
					new Thread(new LoadMoreRunnable(this)).start();

				} else if (totalLoaded == offset) {
					if (totalLoaded >= 30
							&& totalLoaded < minCount) {
						// 列表非空，且到达队尾部，但是数据库中依然还有数据
						loadMode = 1;
						footerList.setVisibility(View.VISIBLE);
						requestGroups(offset);
					} else {
						// 列表加载完全
						groupListView.removeFooterView(footerView);
						showToast("全部数据加载完成");
					}
				} else {
					groupListView.removeFooterView(footerView);
					showToast("全部数据加载完成");
				}
			} else if (mode == 2) {
				showToast("对不起，编辑状态下不支持上拉加载");
			}
		}
	}

	/**
	 * Collects the rows whose title flag is "true" and posts them to groupHandler as a batch
	 * delete; an empty selection is still posted as an empty list.
	 */
	public final void sendDeleteMessage(List deleteMsg) {
		List deleteList = new ArrayList();

		int deleteLength = deleteMsg.size();
		if (deleteMsg != null && deleteLength > 0) {
			for (Object item : deleteMsg) {
				ActivityInfoGroup info = (ActivityInfoGroup) item;
				if (info.getTitle().toString().equals("true")) {
					deleteList.add(info);
				}
			}
			deleteStyle = styleBatch; // 定义删除方式

			Message msg = new Message();
			msg.obj = deleteList;
			msg.what = codeDelete;
			groupHandler.sendMessage(msg);
		}
	}

	/**
	 * Checked rows get the dark title and normal background. Unchecked rows are colored by _state,
	 * 1 for read and 0 for unread, and any other value leaves the title color unchanged.
	 */
	public final void setTitleState(boolean isCheck, String packageName,
			View textLayout, TextView msgTitle) {
		if (isCheck) {
			msgTitle.setTextColor(getResources().getColor(
					R.color.msg_title_color)); // 标题黑色
			textLayout
					.setBackgroundResource(R.drawable.msg_center_title_normal);
		} else {
			if (messageDao.getInt("_state", packageName) == 1) { // 已读消息
				msgTitle.setTextColor(getResources().getColor(
						R.color.msg_title_color_open));
			} else if (messageDao.getInt("_state", packageName) == 0) {
				msgTitle.setTextColor(getResources().getColor(
						R.color.msg_title_color));
			}
			textLayout.setBackgroundResource(R.color.msg_group_bg1);
		}
	}

	/**
	 * 更新“删除”按钮的状态，并判断是否更改“全选”按钮的状态
	 */
	public final void updateDeleteButton() {
		// Select-all switches to its checked "cancel" form only when every displayed row is
		// checked; 5 checked out of 5 rows sets it, 4 of 5 clears it.
		adapter.notifyDataSetChanged();
		if (checkedCount > 0) {
			More_MessageCenter1.batchDeleteButton.setText("删除(" + checkedCount + ")");
			Log.e("wm", "checkNumber=====" + checkedCount
					+ ", groups.size()=======" + groups.size());

			if (groups != null && groups.size() > 0) {
				if (checkedCount == groups.size()) {
					// 被选中的数量和展示出来的列表中的数量相等，此时全选按钮应得改变状态，变为“全不选”形式
					More_MessageCenter1.selectAllCheck.setChecked(true);
					More_MessageCenter1.selectAllCheck.setText("取消全选");
				} else {
					More_MessageCenter1.selectAllCheck.setChecked(false);
					More_MessageCenter1.selectAllCheck.setText("全选");
				}
			}
		} else {
			More_MessageCenter1.batchDeleteButton.setText("删除");

			More_MessageCenter1.selectAllCheck.setChecked(false);
			More_MessageCenter1.selectAllCheck.setText("全选");
		}
	}

	/**
	 * 长按弹出框中复制、删除按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		// Both buttons act on the row at expandedPosition, set when the popup opened. Delete posts
		// a one-item list with long-press style to groupHandler, and the popup is dismissed
		// whatever was clicked.
		switch (v.getId()) {
		case R.id.btnCopy:
			showToast("成功复制到剪贴板");
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(((ActivityInfoGroup) groups
					.get(expandedPosition)).getName());

			break;
		case R.id.btnDelete: {
			deleteStyle = styleLong;
			Message msg = new Message();
			List list = new ArrayList();
			list.add((ActivityInfoGroup) groups.get(expandedPosition));
			msg.obj = list;
			msg.what = codeDelete;
			groupHandler.sendMessage(msg);
			break;
		}
		default:
			break;
		}
		popupWindow.dismiss();
	}

	@Override
	public void onRefresh() {
		// Called by the pull-down list when the user drags to refresh; the work runs in
		// RefreshTask.
		new RefreshTask(this).execute();
	}
}
