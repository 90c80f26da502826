/*
 * Shows the signed-in user's personal messages as an expandable list. Messages are fetched from a
 * server in batches of 30 and revealed 15 at a time. A worker thread answers through LoadHandler,
 * which parses the response and skips ids that ReadedStateDatabase flags as deleted.
 * splitDataFromGroups keeps the first 15 rows and holds the rest in loginRestGroups; the handler
 * then either replaces or appends to groups. Read state lives in the database and drives row
 * colours. Rows can be deleted through a long-press popup or through edit-mode checkboxes tied to
 * static views on More_MessageCenter1. Deleted rows are flagged in the database and collected in
 * ApplicationVar, and onDestroy hands them to DeleteMessageService.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoChild;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.db.ReadedStateDatabase;
import com.evlevio.bestpayclient.dal.thread.GetMessageDataThread;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.ui.view.PullDownRefreshView;
import com.evlevio.bestpayclient.util.DeleteMessageService;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.ParamsList;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import java.util.Iterator;
import org.json.JSONObject;
import android.os.Build;
import android.preference.PreferenceManager;
import com.evlevio.bestpayclient.util.Util;

public class More_MessageCenter_Activity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		PullDownRefreshView.OnRefreshLoadingMoreListener {

	/**
	 * Buttons of the long-press popup, found in createWindow; this activity's onClick handles both
	 * copy and delete.
	 */
	private Button btnCopy;
	private Button btnDelete;
	private Button btnShare;
	/**
	 * Built once in initView and reused for every long press, so its size is fixed for the life of
	 * the screen.
	 */
	private PopupWindow popWindow;
	/**
	 * Group index taken from the pressed row's tag in onLongClickAction. The popup's copy and
	 * delete actions and deleteServiceData all index groups with it, so it must be set before
	 * those run.
	 */
	private int longClickGroupPos;
	private String productNo;
	private String sessionkey;
	private String location;
	private ActivityInfoChild child;
	/**
	 * Obtained in onCreate before any load; loadDataFromService asks it for child apps and their
	 * versions to build the request body.
	 */
	AppManager appManager;
	/**
	 * Collects every row deleted during this screen's life. deleteServiceData hands this same list
	 * object to ApplicationVar, so onDestroy can pass it to DeleteMessageService.
	 */
	ArrayList<ActivityInfoGroup> deleteGroups;
	/**
	 * Rows that edit mode may delete. It is a snapshot of groups taken when edit mode starts or on
	 * select-all, and deleteAllMsgByEdit keeps only entries whose isSelcet flag is "true".
	 */
	List<ActivityInfoGroup> editGroups;
	LinearLayout activity_login;// 未登录时显示的布局
	LinearLayout emptylinearLayout;// 无相关消息的时候显示的布局
	LinearLayout loadMoreLayout;
	LinearLayout layout_loading;
	private Button btn_login;// 立即登录

	public static final int MESSAGE_DELETE = 110;// 消息被删除标志
	/**
	 * Static, and reassigned by setDataForState and setDataForLoaded to the same object as groups.
	 * LoadMessagesTask falls back to it when a refresh yields nothing, and deleteActivityFlagInfo
	 * clears it.
	 */
	public static List<ActivityInfoGroup> groupsSon = new ArrayList<ActivityInfoGroup>();// 给子列表数据的集合
	PullDownRefreshView expandList;// 动态信息列表
	FrameLayout flMoreMsgCenterActivity;
	TextView loaded_finish;// 已加载完全

	ReadedStateDatabase readedStateDB;// 已读未读状态数据库
	ApplicationVar app;
	ExpandListViewAdapter adapter = null;
	String msgId;
	/**
	 * MSGLIST array of the latest response. setMsgGroup reads entries from it by index, so it must
	 * be assigned before setMsgGroup is called for that response.
	 */
	JSONArray msgList;
	String msgType;
	int screenWidth;
	/**
	 * Static flag set by every successful login path in this class.
	 */
	public static boolean isLoginSuccess = false;
	/**
	 * Rows of the last batch beyond the first SHOW_MSG_COUNT, stored by splitDataFromGroups.
	 * loadDataFromLoaded, checkDataChangeAfterDelete and handler case 1 consume it and then set it
	 * to null.
	 */
	List<ActivityInfoGroup> loginRestGroups;

	/** 1表示已读，0表示未读 **/
	public final static int READED_STATE = 1;
	public final static int NOT_READ_STATE = 0;
	/** 每次加载的最大消息数量 **/
	private final int LOAD_MSG_COUNT = 30;

	/** 加载后展示的每页数量 **/
	private final int SHOW_MSG_COUNT = 15;

	/** 定义起始点位置 **/
	int start_count = 0;
	/**
	 * RECORDAMOUNT from the latest success response. start_count is the server offset of the next
	 * batch: it grows by 30 after each success, is capped at this total, and is reset to 0 by
	 * asynRefresh.
	 */
	int MsgTotalCount = 0;

	/** 加载的状态 **/
	private final int STATE_LOAD_FIRST = 0;
	private final int STATE_LOAD_OTHER = 1;
	/**
	 * STATE_LOAD_FIRST makes the next response replace the list, reset deleteTotalSize and close
	 * the waiting dialog. STATE_LOAD_OTHER appends instead and hides the footer spinner.
	 */
	int STATE_LOAD = STATE_LOAD_FIRST;

	/** 编辑状态 **/
	public static final int STATE_NONE = 1;
	public static final int STATE_EDIT = 2;
	/**
	 * Static and shared with the adapters and listeners. STATE_EDIT turns row taps and checkboxes
	 * into selection; STATE_NONE means normal reading and long-press.
	 */
	public static int current_state;

	public static final int MESSAGE_DELETE_NULL = 0;
	public static final int MESSAGE_DELETE_FAIL = 1;
	public static final int MESSAGE_DELETEING = 2;
	/**
	 * These three values are the what codes that LoadHandler switches on as the literals 1, 2 and
	 * 3, so a change here must be made in the handler too.
	 */
	private final int MESSAGE_SCROOL_LOADING = 1;// 滑动加载
	private final int MESSAGE_EDITED_LOADING = 2;// 编辑状态加载
	private final int MESSAGE_DELETE_ACTION = 3;// 删除消息

	/**
	 * Set by LoadHandler when a response shows fewer than 30 messages in total, or none.
	 */
	boolean isFinished = false;
	// 各条目是否已读
	public Map<Integer, Boolean> clickMap;

	// 处理消息加载与删除结果: what GetMessageDataThread answers and what the list and deletion send
	Handler handler = new LoadHandler(this);

	/**
	 * Rows shown plus rows deleted, computed in onScrollStateChanged. It counts how far into the
	 * server's list the user has consumed, for comparison with start_count.
	 */
	int start;
	/**
	 * Number of rows currently ticked in edit mode. setDataChange uses it for the delete button
	 * label and the select-all state, and DIALOG_EDIT_FINISH puts it in its question.
	 */
	public int checkNumber = 0;
	/** 底部加载 **/
	View vFooter;
	/**
	 * Rows the adapter shows; ExpandListViewAdapter reads it directly. setDataForState replaces it
	 * with a new CopyOnWriteArrayList, setDataForLoaded appends to it, and the delete paths remove
	 * from it.
	 */
	List<ActivityInfoGroup> groups = new ArrayList<ActivityInfoGroup>();// 保存所有的数据
	/**
	 * Read by MessageListAdapter to choose between the waiting layout and the content of a child
	 * row; GroupClickListener sets it to false when a message is opened.
	 */
	boolean isGetEnd = false;
	/**
	 * Set in onPause together with pauseGroups; onCreate reads it to decide between reusing
	 * pauseGroups and fetching again.
	 */
	private boolean isPause = false;
	/**
	 * While true, ItemLongClickListener shows no popup; the long-press delete path and
	 * EditClickListener set it back to false.
	 */
	boolean isResponseAction = false;
	/**
	 * Row view and list position of the last long press, kept so that row's highlight can be
	 * undone when a different row is long-pressed.
	 */
	View oldView = null;
	int clickedIndex = -1;
	/**
	 * When true, MessageListAdapter highlights only the row stored under "item" in the "itemIndex"
	 * preferences instead of colouring rows by read state.
	 */
	boolean isLongClick = false;
	/**
	 * Opened in onLongClickAction, the same method that sets isLongClick, so MessageListAdapter
	 * only reads it after it has been assigned.
	 */
	SharedPreferences sp = null;
	/**
	 * Group last opened through GroupClickListener; LoadMessagesTask collapses it after a refresh.
	 */
	int clickPos;
	/**
	 * Set in onPause to the same list object as groups, not a copy.
	 */
	private List<ActivityInfoGroup> pauseGroups;

	/**
	 * DELETE_STYLE is set by deleteMsgByLong or deleteAllMsgByEdit just before posting the delete
	 * message. deleteServiceData uses it to choose between removing one index and removing a whole
	 * list.
	 */
	private final int DELETE_STYLE_SWIPE = 1;
	private final int DELETE_STYLE_LONG = 2;
	private int DELETE_STYLE = 0;
	private final int DELETE_STYLE_EDIT = 3;
	/**
	 * Text of DIALOG_GET_MSG_INFO_FAIL; onCreateDialog reads it when it builds that dialog, so it
	 * has to be set before showDialog.
	 */
	String errorMsg;

	/**
	 * Chosen in onLongClickAction: true places the popup below the pressed row, false places it
	 * above.
	 */
	private boolean isShowDownForWindow = true;

	private final int DIALOG_WAITING = 10;
	private final int DIALOG_EDIT_FINISH = 11;
	private final int DIALOG_GET_MSG_INFO_FAIL = 12;
	private final int DIALOG_DELETE_MSG = 13;

	/**
	 * Dialog id for the network-error dialog, whose button finishes the activity. LoadHandler also
	 * receives this same value as a what code and shows the dialog.
	 */
	private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;

	// 屏幕高度（像素）
	private int getDipHeight() {

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.heightPixels;
	}

	/** 添加底部加载更多 View **/
	private void addFootView() {
		// Inflated without a parent and added as a list footer. onScrollStateChanged calls this
		// only while the list has no footer yet.
		vFooter = LayoutInflater.from(this).inflate(
				R.layout.more_msg_center_activity_footer, null);
		loadMoreLayout = (LinearLayout) vFooter.findViewById(R.id.list_footer);
		layout_loading = (LinearLayout) vFooter
				.findViewById(R.id.layout_loading);
		loaded_finish = (TextView) vFooter.findViewById(R.id.loaded_finish);
		// The footer starts hidden; loadDataFromLoaded and the load-more path show loadMoreLayout
		// only while rows are being fetched or revealed.
		loadMoreLayout.setVisibility(View.GONE);
		expandList.addFooterView(vFooter);
	}

	private void initLoginView() {
		// 未登录情况下显示页面
		activity_login = (LinearLayout) findViewById(R.id.menu_notice_login);
		btn_login = (Button) findViewById(R.id.activity_login);

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(More_MessageCenter_Activity.this,
						LoginActivity.class);
				// Request code 1000 is matched in onActivityResult together with result code 1023
				// to start the first load.
				startActivityForResult(intent, 1000);

			}
		});
	}

	private void initEmptyView() {
		flMoreMsgCenterActivity = (FrameLayout) findViewById(R.id.fl_more_msg_center_activity);
		flMoreMsgCenterActivity.setVisibility(View.VISIBLE);
		// 为空的情况下显示页面
		emptylinearLayout = (LinearLayout) findViewById(R.id.menu_notice_empty);
		// The edit button on More_MessageCenter1 stays disabled until a group expands, a response
		// brings rows, or a refresh completes.
		More_MessageCenter1.edit.setClickable(false);
		emptylinearLayout.setVisibility(View.GONE);
	}

	private void initListView() {
		expandList = (PullDownRefreshView) findViewById(R.id.expandlist);
		initListener();
	}

	private void initListener() {

		expandList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Long press acts only outside edit mode. In edit mode it still returns true, so
				// the press is consumed with no action.
				if (current_state == STATE_NONE) {
					if (view.getTag() instanceof GroupHolder) {
						onLongClickAction(parent, view, position);
					} else {
						// Child rows carry no GroupHolder tag, so the press is left unconsumed for
						// them.
						return false;
					}
				}
				return true;
			}
		});

		expandList.setOnScrollListener(More_MessageCenter_Activity.this);
		expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Any expanded group proves there is content, so the edit button becomes usable.
				More_MessageCenter1.edit.setClickable(true);
			}

		});

		expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				try {
					// 保持最多展开一组
					int count = parent.getCount();
					// Collapses every index except the clicked one, so after the click at most
					// this group stays open.
					for (int i = 0; i < count; i++) {
						if (i != groupPosition) {
							parent.collapseGroup(i);
						}
					}

					// 修改未读状态
					String mNofiID = groups.get(groupPosition).getMsgId();
					// Only unread messages cause a database write. clickMap and the adapter are
					// then refreshed so the title colour changes immediately.
					if (mNofiID != null
							&& readedStateDB.getMsgState("_state", mNofiID) == NOT_READ_STATE) {
						// 修改数据库动态信息读取状态
						readedStateDB.updateData(mNofiID,
								"_state", READED_STATE);
						clickMap.put(groupPosition, true);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {

				}
				// Returning false lets ExpandableListView still expand or collapse the clicked
				// group itself.
				return false;

			}
		});
	}

	private void initView() {
		// initEmptyView touches More_MessageCenter1.edit, and createWindow must run before any
		// long press can reach onLongClickAction.
		initLoginView();
		initEmptyView();
		initListView();
		popWindow = createWindow();
	}

	/** 从已加载的数据中取出数据 **/
	private void loadDataFromLoaded() {

		// Shows the footer spinner, waits two seconds on a plain thread, then appends the
		// held-back rows on the UI thread.
		loadMoreLayout.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A batch holds at most 30 rows, so at most 15 are held back, and
						// splitDataFromGroups returns them whole. When loginRestGroups is already
						// null the split gives an empty list, and setDataForLoaded then removes
						// the footer and reports that everything is loaded.
						setDataForLoaded(splitDataFromGroups(loginRestGroups));
						loginRestGroups = null;
						adapter.notifyDataSetChanged();
						loadMoreLayout.setVisibility(View.GONE);
					}
				});
			}
		}).start();

	}

	// 从服务器获取消息列表
	private void loadDataFromService(int startCount, int loadCount) {

		String productno = ((ApplicationVar) getApplication()).getProductno();
		String location = ((ApplicationVar) getApplication()).getLocation();
		// An absent or empty location falls back to "20"; LoadMessagesTask uses the same default.
		if (location == null || location.equals("")) {
			location = "20";
		}
		ApplicationVar application = ((ApplicationVar) getApplication());

		// 版本为空的子应用列表
		StringBuffer sb = new StringBuffer();
		// Builds a JSON body listing child apps whose installed version is empty. For apps A and B
		// it gives {"AppListRecord":[{"APPID":"A"},{"APPID":"B"}]}.
		sb.append("{\"AppListRecord\":[");
		List<ChildApp> apps = appManager.getAllChildApp();
		for (ChildApp app : apps) {
			String ver = appManager.getAppVersion(
					getApplicationContext(), app);
			if (TextUtils.isEmpty(ver)) {
				sb.append("{\"APPID\":\"");
				sb.append(app.getAppId());
				sb.append("\"}");
				sb.append(",");
			}
		}
		// 去掉末尾多余的逗号
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		// With no matching app the last character is '[', nothing is removed, and the body is
		// {"AppListRecord":[]}.
		sb.append("]}");

		String sessionkey = ((ApplicationVar) getApplication()).getSessionkey();

		ParamsList p = new ParamsList();
		List<NameValuePair> list = p.getMessagesParamsForActivity(
				More_MessageCenter_Activity.this, productno, location, sessionkey,
				sb.toString(), startCount, loadCount);

		// The request runs on its own thread; GetMessageDataThread answers through handler, whose
		// codes LoadHandler turns into list updates or error dialogs.
		Thread getMessagesThread = new Thread(new GetMessageDataThread(
				More_MessageCenter_Activity.this, handler, list));
		getMessagesThread.start();

	}

	public void ToastMessage(String message) {
		CustomToast toast = new CustomToast(More_MessageCenter_Activity.this,
				message);
		toast.showMsgToast();
	}

	protected Dialog onCreateDialog(int id) {

		switch (id) {

		// Confirming this dialog finishes the activity.
		case DIALOG_MSG_NOTE_NET_ERROR:
			CustomDialog.Builder builder3 = new CustomDialog.Builder(this);
			builder3.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			return builder3.createNetErrorDialog();

		/** 此Dialog用来显示加载进度条(GIF动画) **/
		case DIALOG_WAITING:
			Random random = new Random();
			// nextInt(2) + 1 yields 1 or 2, so one of the first two tips is shown with the loading
			// animation.
			int tipIndex = random.nextInt(2) + 1;
			Map<String, String> tips = new HashMap<String, String>();
			tips.put("1", "亲，点击编辑按钮，可进入删除界面哦！");
			tips.put("2", "新增长按功能！快去体验吧！");
			tips.put("3", "可对个人动态进行编辑管理哦！");
			String tip = tips.get(tipIndex + "");
			LoadingProgressDialog.Builder builder1 = new LoadingProgressDialog.Builder(
					this);
			builder1.setTitle(getString(R.string.note)).setMessage(tip).setCancel(true);
			return builder1.createGif();

		// The question embeds checkNumber when the dialog is built. Both buttons call
		// removeDialog, so the next showDialog rebuilds it with the current count.
		case DIALOG_EDIT_FINISH:
			CustomDialog.Builder builder_check = new CustomDialog.Builder(this);
			builder_check.setTitle(getString(R.string.note))
					.setMessage("您确认删除这" + checkNumber + "条动态信息吗？")
					.setPositiveButton(R.string.sure,

					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Confirming first leaves edit mode on both this class and
							// More_MessageCenter1: the edit tag goes back to 0, the label to its
							// normal text, and the delete bar slides out.
							current_state = STATE_NONE;
							More_MessageCenter1.state_editing = false;
							More_MessageCenter1.edit.setTag(0);
							More_MessageCenter1.edit.setText("编辑");
							More_MessageCenter1.edit.setTextColor(getResources()
									.getColor(R.color.orange));
							More_MessageCenter1.layout_delete.setVisibility(View.GONE);
							More_MessageCenter1.layout_delete.clearAnimation();
							More_MessageCenter1.layout_delete.startAnimation(AnimationUtils.loadAnimation(
									More_MessageCenter_Activity.this,
									R.anim.msg_left_out));
							// Deletion filters editGroups by each row's isSelcet flag, so
							// resetting checkNumber afterwards does not affect which rows go.
							deleteAllMsgByEdit(editGroups);
							checkNumber = 0;
							adapter.isSelected.clear();
							removeDialog(DIALOG_EDIT_FINISH);

						}
					})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_EDIT_FINISH);
								}
							});
			return builder_check.create();

		// Shows whatever errorMsg held when the dialog was built; its button only dismisses it.
		case DIALOG_GET_MSG_INFO_FAIL:

			CustomDialog.Builder builder_err = new CustomDialog.Builder(this);
			builder_err.setTitle(getString(R.string.note))
					.setMessage(errorMsg)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
					});
			return builder_err.create();

		case DIALOG_DELETE_MSG:

			LoadingProgressDialog.Builder builder_del = new LoadingProgressDialog.Builder(
					this);
			builder_del.setTitle(getString(R.string.note))
					.setMessage("正在删除消息，请稍候...").setCancel(true);
			return builder_del.create();

		// Unknown ids are handed to the base Activity.
		default:
			break;
		}

		return super.onCreateDialog(id);
	}

	/** 将待删除的消息交给服务处理并清空 **/
	private void deleteActivityFlagInfo() {

		// Runs from onDestroy. When ApplicationVar holds pending deletions, they go to
		// DeleteMessageService in a Bundle under "deleteGroups", inside the Intent extra "delete".
		ApplicationVar myApp = (ApplicationVar) getApplication();
		ArrayList<ActivityInfoGroup> deleteList = myApp
				.getMessageDeleteList();
		if (deleteList != null && deleteList.size() > 0) {
			Intent service = new Intent(More_MessageCenter_Activity.this,
					DeleteMessageService.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("deleteGroups", deleteList);
			service.putExtra("delete", bundle);
			startService(service);
			Log.i("life", "待删除大小" + deleteList.size());
		}

		// The list is cleared and unset only after startService has been called with it.
		if (myApp.getMessageDeleteList() != null) {
			myApp.getMessageDeleteList().clear();
			myApp.setMessageDeleteList(null);
		}

		// groupsSon is normally the same object as groups, so this also empties the list this
		// screen showed.
		groupsSon.clear();
	}

	/** 上拉到底获取数据的状态 **/
	private boolean mGetMore;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// mGetMore becomes true when the last item is visible. For example, first 10 plus 6
		// visible equals a total of 16.
		mGetMore = false;
		if (firstVisibleItem + visibleItemCount == (totalItemCount)) {
			mGetMore = true;
		}
	}

	/** 上拉加载更多 **/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Paging is decided only when scrolling stops with the last item on screen.
		if (mGetMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {

				int currentCount = groups.size();
				Log.i("life", "onScrollStateChanged-start_count:" + start_count);

				// Example: the first batch of 30 has 15 rows shown and none deleted, and
				// start_count is 30. Then start is 15, which is below start_count, so the
				// held-back rows are revealed locally.
				start = currentCount + deleteTotalSize;
				if (current_state == STATE_NONE) {

					if (expandList != null && expandList.getFooterViewsCount() < 1)
						addFootView();
					if (start < start_count) {
						loadDataFromLoaded();
					} else if (start == start_count) {

						// When start equals start_count, every fetched row is on screen. A first
						// batch smaller than 30, or reaching RECORDAMOUNT, ends paging. Otherwise,
						// with a total of 80 and 30 consumed, the next request asks for 30 from
						// offset 30.
						if (start < 30 || start >= MsgTotalCount) {
							expandList.removeFooterView(vFooter);
							ToastMessage("全部数据加载完成");
						} else {

							// STATE_LOAD_OTHER makes the response append rows and keeps the
							// waiting dialog out of it.
							STATE_LOAD = STATE_LOAD_OTHER;
							loadMoreLayout.setVisibility(View.VISIBLE);
							loadDataFromService(start_count, LOAD_MSG_COUNT);
						}
					} else {
						// A start beyond start_count is treated as the end of the list.
						expandList.removeFooterView(vFooter);
						ToastMessage("全部数据加载完成");
					}
				} else if (current_state == STATE_EDIT) {
					ToastMessage("对不起，编辑状态下不支持上拉加载");
				}

			}
		}
	}

	/** 标题Item内容 **/
	class GroupHolder {
		TextView groupText;// 标题
		TextView time;// 时间
		CheckBox checkbox;
		/**
		 * Target of the read-state background and the long-press highlight.
		 */
		View layout_group;
	}

	// 动态信息展示列表适配器
	public class ExpandListViewAdapter extends BaseExpandableListAdapter {
		/**
		 * Checkbox state keyed by group position; it is cleared when edit mode ends or after a
		 * confirmed delete.
		 */
		public Map<Integer, Boolean> isSelected;
		LayoutInflater inflater;

		public ExpandListViewAdapter() {

			super();
			this.inflater = LayoutInflater.from(More_MessageCenter_Activity.this);
			this.isSelected = new HashMap<Integer, Boolean>();
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		// 每条消息展开后显示一条内容
		@Override
		public int getChildrenCount(int groupPosition) {
			// Each message expands to one child, and getChild returns the group object itself, so
			// the child shows the message's own title.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions and hasStableIds is false, so ids carry no identity across
			// data changes.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			// Rows are reused through the holder tag; only a newly inflated view gets a new
			// GroupHolder.
			GroupHolder groupHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.more_msgcenteractivity_item_group, null);
				groupHolder = new GroupHolder();

				groupHolder.groupText = (TextView) convertView
						.findViewById(R.id.info_title);
				groupHolder.time = (TextView) convertView.findViewById(R.id.time);
				groupHolder.checkbox = (CheckBox) convertView
						.findViewById(R.id.more_message_center_item_check_box);
				groupHolder.layout_group = convertView.findViewById(R.id.layout_group);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}

			final ActivityInfoGroup activityInfoGroup = (ActivityInfoGroup) getGroup(groupPosition);

			groupHolder.groupText.setText(activityInfoGroup.getTitle());
			groupHolder.time.setText(activityInfoGroup.getTime());
			// 按已读状态设置标题颜色
			setbackground(false, activityInfoGroup.getMsgId(),
					groupHolder.layout_group, groupHolder.groupText);

			// 长按菜单所需的位置信息
			convertView.setTag(R.id.layout_info_group, groupPosition);
			// -1 under info_title marks a group row. onLongClickAction acts only on that marker
			// and takes the position from layout_info_group; child rows store their child index
			// there instead.
			convertView.setTag(R.id.info_title, -1);

			// A position missing from the map counts as unchecked.
			boolean selected = Boolean.TRUE.equals(isSelected.get(groupPosition));
			// Outside edit mode the box is hidden and unticked, so a reused view carries no stale
			// tick into the next edit session.
			if (current_state == STATE_EDIT) {
				groupHolder.checkbox.setVisibility(View.VISIBLE);
				groupHolder.checkbox.setChecked(selected);
			} else {
				groupHolder.checkbox.setVisibility(View.GONE);
				groupHolder.checkbox.setChecked(false);
			}
			// A new listener is set on every bind so it captures this bind's position and group.
			// It flips the map entry and the group's flag, adjusts checkNumber by one, and
			// refreshes the labels.
			groupHolder.checkbox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					boolean checked = !Boolean.TRUE.equals(isSelected.get(groupPosition));
					isSelected.put(groupPosition, checked);
					activityInfoGroup.setIsSelcet(String.valueOf(checked));
					checkNumber = checked ? checkNumber + 1 : checkNumber - 1;
					setDataChange();
				}
			});

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// The copy listener is attached only when the view is inflated. It copies the
			// TextView's current text, so reused views still copy the right message.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.more_msgcenteractivity_item_child, null);
				TextView text1 = (TextView) convertView.findViewById(R.id.text1);
				/** 添加长按复制功能 **/
				text1.setOnLongClickListener(new View.OnLongClickListener() {
							public boolean onLongClick(View v) {
								ToastMessage("成功复制到剪贴板");
								ClipboardManager cmb = (ClipboardManager) More_MessageCenter_Activity.this
										.getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText(((TextView) v).getText());
								// Returning false leaves the long press unconsumed for other
								// handlers.
								return false;
							}
				});
			}
			TextView text1 = (TextView) convertView.findViewById(R.id.text1);
			// The child shows the message title, just as the group row does.
			text1.setText(((ActivityInfoGroup) getChild(groupPosition, childPosition)).getTitle());

			convertView.setTag(R.id.layout_info_group, groupPosition);
			convertView.setTag(R.id.info_title, childPosition);
			return convertView;
		}

	}

	/** 长按条目的弹出菜单 **/
	@SuppressWarnings("deprecation")
	private PopupWindow createWindow() {

		// The popup spans the full display width; its height comes from setHeight.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		View mView = LayoutInflater.from(this).inflate(R.layout.more_msg_poplayout, null);
		btnCopy = (Button) mView.findViewById(R.id.btnCopy);
		btnDelete = (Button) mView.findViewById(R.id.btnDelete);
		btnCopy.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		PopupWindow mWindow = new PopupWindow(this);
		mWindow.setContentView(mView);
		mWindow.setWidth(wm.getDefaultDisplay().getWidth());
		setHeight(mWindow);
		// Focusable, touchable and outside-touchable are set so the popup takes the buttons'
		// clicks and reacts to touches outside it.
		mWindow.setFocusable(true);
		mWindow.setTouchable(true);
		mWindow.setOutsideTouchable(true);

		return mWindow;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		// Only a login that returns 1023 for request 1000 hides the login prompt and starts a
		// first load with the waiting dialog.
		if (requestCode == 1000 && resultCode == 1023) {
			activity_login.setVisibility(View.GONE);
			isLoginSuccess = true;
			STATE_LOAD = STATE_LOAD_FIRST;
			showDialog(DIALOG_WAITING);
			loadDataFromService(start_count, LOAD_MSG_COUNT);
		}
		super.onActivityResult(requestCode, resultCode, dataIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_msg_center_activity);
		// screenWidth is used later by MessageListAdapter to decide how far titles are shortened.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		appManager = AppManager.getInstance(this);
		screenWidth = dm.widthPixels;
		// 初始化界面
		initView();
		// 初始化数据
		readedStateDB = ReadedStateDatabase
				.getReadedStateDatabase(More_MessageCenter_Activity.this);
		// The database, clickMap and edit lists are ready before the first request is sent,
		// because the handler's response path uses them.
		clickMap = new HashMap<Integer, Boolean>();
		app = (ApplicationVar) getApplication();
		deleteGroups = new ArrayList<ActivityInfoGroup>();
		editGroups = new ArrayList<ActivityInfoGroup>();
		// current_state is static, so every new instance starts it again in normal mode.
		current_state = STATE_NONE;
		// 先登录后、在请求消息
		if (checkIsLogin()) {
			activity_login.setVisibility(View.GONE);
			expandList.setVisibility(View.VISIBLE);
			// When isPause is set, pauseGroups is reused instead of fetching again.
			if (isPause) {
				groups = pauseGroups;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				isPause = false;
			} else {
				showDialog(DIALOG_WAITING);
				loadDataFromService(start_count, LOAD_MSG_COUNT);
			}

		} else {

			// Without a login, the list and empty views are hidden and editing is disabled; only
			// the login prompt remains.
			ToastMessage("您未登录，不能查看个人信息");
			emptylinearLayout.setVisibility(View.GONE);
			expandList.setVisibility(View.GONE);
			More_MessageCenter1.edit.setClickable(false);
		}

		// The pull-to-refresh listener is registered whether or not the user is logged in.
		expandList.setOnRefreshListener(this);
	}

	/** 发起刷新 **/
	private void asynRefresh() {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				// Resets paging to offset 0 in first-load mode, so the coming response replaces
				// the list.
				start_count = 0;
				STATE_LOAD = STATE_LOAD_FIRST;
				loadDataFromService(start_count, LOAD_MSG_COUNT);
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				// loadDataFromService only starts a thread, so this runs as soon as the request is
				// sent. The new rows arrive later through the handler.
				expandList.onRefreshComplete();
				More_MessageCenter1.edit.setClickable(true);
			}

		}.execute();
	}

	@Override
	public void onRefresh() {
		asynRefresh();
	}

	// 删除总的条数
	int deleteTotalSize = 0;

	private void deleteMsgByLong() {

		// DELETE_STYLE is set before posting because deleteServiceData chooses its removal step
		// from it when the handler delivers the message.
		DELETE_STYLE = DELETE_STYLE_LONG;

		Message msg = new Message();
		List<ActivityInfoGroup> tempGroups = new ArrayList<ActivityInfoGroup>();
		tempGroups.add(groups.get(longClickGroupPos));
		msg.obj = tempGroups;
		msg.what = MESSAGE_DELETE_ACTION;
		// Handler case 3 calls deleteServiceData with this one-element list on the UI thread.
		handler.sendMessage(msg);
	}

	// 删除消息成功
	private void deleteMessageSuccess(List<ActivityInfoGroup> deleteGroups2) {
		// Counts how many of the deleted messages were unread; the count is only logged.
		int readNum = 0;// 删除的未读消息个数
		if (deleteGroups2 != null && deleteGroups2.size() > 0) {
			for (int i = 0, len = deleteGroups2.size(); i < len; i++) {
				ActivityInfoGroup info = deleteGroups2.get(i);
				String msgId = info.getMsgId();
				int readFlag = readedStateDB.getMsgState("_state", msgId);
				Log.i("life", "该删除消息的未读状态：" + readFlag);
				if (readFlag == NOT_READ_STATE) {
					readNum++;
				}
			}
		}
		Log.i("life", "待删除的消息中未读的消息个数：" + readNum);

		// 数据不足时重新加载
		if (groups.size() == 0 || groups == null || groups.size() < 10) {
			// Fewer than 10 remaining rows trigger a refill, unless everything the server reported
			// has already been deleted. The handler answers MESSAGE_EDITED_LOADING
			// with checkDataChangeAfterDelete (rows held back fill the list).
			if (deleteTotalSize >= MsgTotalCount) {
				ToastMessage("您已经没有个人消息了");
			} else {
				// checkDataChangeAfterDelete closes this dialog when handler case 2 arrives.
				showDialog(DIALOG_WAITING);
				handler.sendEmptyMessage(MESSAGE_EDITED_LOADING);
			}

		}
	}

	/** 删除数据 **/
	final void deleteServiceData(List<ActivityInfoGroup> deleteGroups2) {

		// Only local state changes here; the server is told later, when DeleteMessageService
		// receives the collected list.
		ToastMessage("删除成功");
		// Deleted rows count toward consumed messages, so groups.size() plus deleteTotalSize still
		// matches server offsets when paging.
		deleteTotalSize += deleteGroups2.size(); // 数据的总删除总个数

		// 集合删除
		if (DELETE_STYLE == DELETE_STYLE_EDIT) {
			// Edit-mode rows are removed by object identity from groups.
			groups.removeAll(deleteGroups2);
			deleteGroups.addAll(deleteGroups2);
		} else if (DELETE_STYLE == DELETE_STYLE_LONG) {
			Log.i("life", "DELETE_STYLE_LONG:" + longClickGroupPos);
			// Long-press deletion removes by the stored index and collapses that position, so a
			// group that was open there closes.
			groups.remove(longClickGroupPos);
			deleteGroups.addAll(deleteGroups2);
			expandList.collapseGroup(longClickGroupPos);
			// Re-enables ItemLongClickListener for the next row.
			isResponseAction = false;
		}

		// 修改状态数据表
		if (deleteGroups2 != null && deleteGroups2.size() > 0) {
			for (ActivityInfoGroup info : deleteGroups2) {
				String msgId = info.getMsgId();
				// Flagging with MESSAGE_DELETE (110) makes later responses skip these ids, both in
				// LoadHandler and in LoadMessagesTask.
				readedStateDB.updateDeleteFlagByMsgId(msgId, MESSAGE_DELETE);
			}
		}
		// ApplicationVar then receives deleteGroups, the same list object as this field, so it
		// grows with each deletion.
		editGroups.clear();
		// 记录待删除的消息
		app.setMessageDeleteList(deleteGroups);
		Log.i("life", "deleteServiceData大小:" + deleteGroups.size());
		// The refill check runs before the adapter refresh; it may post MESSAGE_EDITED_LOADING to
		// fill a short list.
		deleteMessageSuccess(deleteGroups2);
		adapter.notifyDataSetChanged();
	}

	public void deleteAllMsgByEdit(List<ActivityInfoGroup> editGroups) {

		List<ActivityInfoGroup> deleteGroups2 = new ArrayList<ActivityInfoGroup>();
		// Only rows flagged "true" are deleted. When none are flagged, an empty list is still
		// posted and reported as a success.
		int size = editGroups.size();
		if (editGroups != null && size > 0) {
			for (ActivityInfoGroup groupTemp : editGroups) {
				if ((groupTemp.getIsSelcet().toString()).equals("true")) {
					deleteGroups2.add(groupTemp);
				}
			}
			// Set before posting so deleteServiceData removes the whole list with removeAll.
			DELETE_STYLE = DELETE_STYLE_EDIT;

			Message msg = new Message();
			msg.obj = deleteGroups2;
			msg.what = MESSAGE_DELETE_ACTION;
			handler.sendMessage(msg);
		}
	}

	// 长按条目时显示弹出菜单
	final void onLongClickAction(AdapterView<?> parent, View view, int position) {

		// The "itemIndex" preferences remember which position was long-pressed; MessageListAdapter
		// reads it while isLongClick is true.
		sp = getSharedPreferences("itemIndex", MODE_PRIVATE);

		GroupHolder groupView = (GroupHolder) view.getTag();

		// Highlights the pressed row at once, before the popup appears.
		groupView.layout_group
				.setBackgroundResource(R.drawable.msg_center_title_bg1);

		isLongClick = true;
		// Resets the previous row only when a different row is pressed and its view is known.
		if (clickedIndex != -1 && clickedIndex != position && oldView != null) {
			GroupHolder holder = (GroupHolder) oldView.getTag();
			holder.layout_group.setBackgroundResource(R.color.msg_group_bg1);
		}
		// The popup goes above the row when the rows up to and including this one reach half the
		// list height. Example: row height 100, list 800, position 3 gives 400, which is at least
		// 400, so it goes above.
		int margin = 0;// 间隔为0
		int groupHeight = view.getHeight();
		int listHeight = parent.getHeight();
		int count = position + 1;
		int grAll = count * groupHeight;
		int half = listHeight / 2;
		int windowHeight = popWindow.getHeight();
		if (grAll >= half) {
			isShowDownForWindow = false;
		} else {
			isShowDownForWindow = true;
		}

		/** 长按菜单展示 **/
		longClickGroupPos = (Integer) view.getTag(R.id.layout_info_group);
		if ((Integer) view.getTag(R.id.info_title) == -1) {
			if (isShowDownForWindow) {
				popWindow.showAsDropDown(view, 0, margin);
			} else {
				// showAsDropDown anchors below the row, so shifting up by the row height plus the
				// popup height puts it just above. With a row of 100 and a popup of 60 the offset
				// is -160.
				popWindow.showAsDropDown(view, 0, -(groupHeight + windowHeight
						+ margin));
			}

			// Position and view are remembered only when the popup was actually shown for a group
			// row.
			clickedIndex = position;
			oldView = view;
			// Storage click status, click the state when re-enter
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("item", clickedIndex);
			editor.commit();
		}
	}

	// 根据屏幕大小设置窗口高度
	private void setHeight(PopupWindow popWindow) {
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// Popup height in pixels by screen-height band: up to 480 gives 40, up to 960 gives 60, up
		// to 1280 gives 80, up to 1600 gives 100, up to 1920 gives 120, and above that 140. A
		// 1920-pixel-high screen gets 120.
		if (screenHeight <= 480) {
			popWindow.setHeight(40);
		} else if (480 < screenHeight && screenHeight <= 960) {
			popWindow.setHeight(60);
		} else if (960 < screenHeight && screenHeight <= 1280) {
			popWindow.setHeight(80);
		} else if (1280 < screenHeight && screenHeight <= 1600) {
			popWindow.setHeight(100);
		} else if (1600 < screenHeight && screenHeight <= 1920) {
			popWindow.setHeight(120);
		} else if (screenHeight > 1920) {
			popWindow.setHeight(140);
		}
	}

	public void setbackground(boolean isReaded, String msgId, View layout_all,
			TextView info_title_text) {

		// true gives the highlighted background. MessageListAdapter passes isExpanded here, so an
		// open group is highlighted.
		if (isReaded) {// 选中的条目
			info_title_text.setTextColor(getResources().getColor(R.color.msg_title_color));
			layout_all.setBackgroundColor(getResources().getColor(R.color.parent_color));
		} else {
			layout_all.setBackgroundColor(getResources().getColor(R.color.white));
			// The title colour follows the stored read flag; any other value leaves the colour as
			// it was.
			int readFlag = readedStateDB.getMsgState("_state", msgId);
			if (readFlag == READED_STATE) {
				info_title_text.setTextColor(getResources().getColor(R.color.msg_title_color_open));
			} else if (readFlag == NOT_READ_STATE) {// 未读
				info_title_text.setTextColor(getResources().getColor(R.color.msg_title_color));
			}
		}

	}

	public void setMsgGroup(ActivityInfoGroup group, int i, String groupType) {

		// i indexes msgList, the field holding the latest MSGLIST array, so callers pass the index
		// within that array.
		try {
			group.setMsgType(groupType);
			group.setTitle(msgList.getJSONObject(i).getString("MSGTITLE"));
			group.setMsgId(msgList.getJSONObject(i).getString("MSGID"));

			String timeValue = msgList.getJSONObject(i).getString("TIME"); // 原始时间字符串

			// 时间
			String time = null;
			// TIME must be 14 characters: 8 for the date, then 6 for the time. It is shown as
			// yyyy-MM-dd HH:mm.
			if (timeValue.length() == 14) {
				String dateStr = timeValue.substring(0, 8);
				String timeStr = timeValue.substring(8, 14);

				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMdd");
					SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
					SimpleDateFormat dateFormatShow = new SimpleDateFormat(
							"yyyy-MM-dd");
					SimpleDateFormat timeFormatShow = new SimpleDateFormat(
							"HH:mm:ss");
					Date date = dateFormat.parse(dateStr);
					Date timeD = timeFormat.parse(timeStr);
					String timeF = timeFormatShow.format(timeD);
					// substring(0, 5) of HH:mm:ss drops the seconds.
					time = dateFormatShow.format(date) + " "
							+ timeF.substring(0, 5);

				} catch (ParseException e) {

					// A time that cannot be parsed, or has any other length, shows the not_time
					// string.
					time = getString(R.string.not_time);
				}

			} else {
				time = getString(R.string.not_time);
			}
			group.setTime(time);
			group.setHot(msgList.getJSONObject(i).getString("HOT"));
			// Every new row starts unselected.
			group.setIsSelcet("false");

		} catch (JSONException e) {
			// On a JSON error the group keeps whatever fields were set before the failure.
			e.printStackTrace();
		}
	}

	// 刷新列表并更新删除按钮和全选的文字
	public void setDataChange() {

		// Refreshes rows first, then the delete button label and the select-all box.
		adapter.notifyDataSetChanged();
		if (checkNumber > 0) {
			More_MessageCenter1.btn_detele.setText("删除(" + checkNumber + ")");
			Log.e("zb", "checkNumber=====" + checkNumber
					+ ", groups.size()=======" + groups.size());
			if (groups != null && groups.size() > 0) {
				// All rows count as chosen only when checkNumber equals groups.size(). Five ticked
				// out of five switches the box to its cancel-all text; four out of five shows
				// select-all.
				if (checkNumber == groups.size()) {
					More_MessageCenter1.check_select.setChecked(true);
					More_MessageCenter1.check_select.setText("取消全选");
				} else {
					More_MessageCenter1.check_select.setChecked(false);
					More_MessageCenter1.check_select.setText("全选");
				}
			}
		} else {
			More_MessageCenter1.btn_detele.setText("删除");
			More_MessageCenter1.check_select.setChecked(false);
			More_MessageCenter1.check_select.setText("全选");
		}

	}

	// 刷新后重新加载与数据改变
	final void checkDataChangeAfterDelete() {

		// Closes the waiting dialog opened by deleteMessageSuccess.
		removeDialog(DIALOG_WAITING);
		if (groups.size() != 0 && groups != null) {
			// With 10 or fewer rows left, held-back rows are appended; with none held back, the
			// split gives an empty list, which ends paging.
			if (groups.size() <= 10) {
				List<ActivityInfoGroup> splitGroups = splitDataFromGroups(loginRestGroups);
				setDataForLoaded(splitGroups);
				loginRestGroups = null;
			}
		} else {
			// An empty list drops the footer so no further loading is offered.
			expandList.removeFooterView(vFooter);
		}
		More_MessageCenter1.check_select.setText("全选");
		adapter.notifyDataSetChanged();
	}

	/** 统计集合中未读消息的个数 **/
	public static int checkState(ReadedStateDatabase readedStateDB,
			List<ActivityInfoGroup> group) {
		// A message counts as unread when the database has no entry for it or its state is
		// NOT_READ_STATE.
		int readFlag = 0;
		for (int i = 0, len = group.size(); i < len; i++) {
			ActivityInfoGroup info = group.get(i);
			String msgId = info.getMsgId();
			String readState = "_state";
			if (!readedStateDB.isExistData(msgId, group)) {
				readFlag++;

			} else {
				if (readedStateDB.getMsgState(readState, msgId) == NOT_READ_STATE) {
					readFlag++;
				}
			}

		}
		return readFlag;
	}

	// 依次查询各消息在状态表中的数量，返回最后一条的结果
	public static int checkDeleteState(ReadedStateDatabase readedStateDB,
			List<ActivityInfoGroup> group) {
		// Each pass overwrites readFlag, so only the last message's count is returned; an empty
		// list returns 0.
		int readFlag = 0;
		for (int i = 0, len = group.size(); i < len; i++) {
			readFlag = readedStateDB.queryCount(group.get(i).getMsgId());
		}
		return readFlag;
	}

	public static void sendBroadcastByAction(Context context, String action,
			String index, int state) {

		// The state is put under the extra key given by index.
		Intent intent = new Intent(action);
		intent.putExtra(index, state);
		context.sendBroadcast(intent);
	}

	final List<ActivityInfoGroup> splitDataFromGroups(
			List<ActivityInfoGroup> loadGroups) {

		// The default result is an empty list, returned for null or empty input.
		List<ActivityInfoGroup> splitGroups = new CopyOnWriteArrayList<ActivityInfoGroup>(new ArrayList<ActivityInfoGroup>());

		if (loadGroups != null && loadGroups.size() > 0) {

			int size = loadGroups.size();
			Log.i("life", "当前剩余集合的大小：" + size);
			// Up to 15 rows come back as the same list object, and loginRestGroups is left
			// unchanged.
			if (size <= SHOW_MSG_COUNT) {
				splitGroups = loadGroups;
				Log.i("life", "小于15的情况--splitGroups的大小：" + splitGroups.size());
				return splitGroups;

			} else if (size >= SHOW_MSG_COUNT && size <= LOAD_MSG_COUNT) {
				// From 16 to 30 rows, the first 15 are returned and the rest held back; both parts
				// are subList views of loadGroups. 30 rows split as 15 and 15, and 22 as 15 and 7.
				// Input longer than LOAD_MSG_COUNT matches neither branch and yields the empty
				// list.
				splitGroups = loadGroups.subList(0, SHOW_MSG_COUNT);
				loginRestGroups = loadGroups.subList(SHOW_MSG_COUNT, size);
				Log.i("life", "大于15的情况--loginRestGroups的大小："+ loginRestGroups.size());
			}

		}

		// The branch above also lands here, returning its first-15 view.
		return splitGroups;
	}

	/** 以新数据替换列表并记录未读状态，通知是否有未读消息 **/
	final void setDataForState(List<ActivityInfoGroup> loadGroups) {

		// Makes the list visible in case the empty or logged-out path hid it.
		expandList.setVisibility(View.VISIBLE);
		// Net effect: groups becomes a new copy of loadGroups, separate from the subList view that
		// splitDataFromGroups may have returned.
		groups = new CopyOnWriteArrayList<ActivityInfoGroup>(loadGroups);
		groups.clear();
		groups.addAll(loadGroups);
		// groupsSon then names the same object, so later changes to groups show through it.
		groupsSon = groups;
		int readedCount = 0;

		// 初始化各条目的已读状态
		for (int i = 0; i < groups.size(); i++) {
			String msgId = groups.get(i).getMsgId();
			// A message never seen before is stored as unread. clickMap is keyed by list position,
			// so it matches only the order in groups.
			if (!readedStateDB.isExistData(msgId, groups)) {
				readedStateDB.insertValuesToTable(msgId,NOT_READ_STATE, 0);
				clickMap.put(i, false);
				readedCount++;
			} else {
				if (readedStateDB.getMsgState("_state", msgId) == NOT_READ_STATE) {
					readedCount++;
				}
				clickMap.put(i, true);
			}
		}
		Log.i("life", "首次加载的未读消息数：" + readedCount);
		// Posts More_MessageCenter1.NewMessageEvent with true as the second argument when at least
		// one row is unread, and false otherwise.
		if (readedCount > 0) {
			EventBus.getDefault().post(new More_MessageCenter1.NewMessageEvent(false, true)); //未读
		} else {
			EventBus.getDefault().post(new More_MessageCenter1.NewMessageEvent(false, false)); //已读
		}

	}

	/** 追加数据并初始化其已读状态 **/
	final void setDataForLoaded(List<ActivityInfoGroup> loadGroups) {

		// An empty batch ends paging but still runs the loop below.
		if (loadGroups.size() < 1) {
			expandList.removeFooterView(vFooter);
			ToastMessage("全部数据加载完成");
		}

		// Rows are copied into groups, so the subList views from splitDataFromGroups are not kept.
		groups.addAll(loadGroups);
		groupsSon = groups;

		int readedCount = 0;
		// Walks the whole list, not only the new rows, so clickMap positions stay aligned after an
		// append.
		for (int i = 0; i < groups.size(); i++) {
			String msgId = groups.get(i).getMsgId();
			if (!readedStateDB.isExistData(msgId, groups)) {
				readedStateDB.insertValuesToTable(msgId, NOT_READ_STATE, 0);
				clickMap.put(i, false);
				readedCount++;
			} else {
				if (readedStateDB.getMsgState("_state", msgId) == NOT_READ_STATE) {
					readedCount++;
				}
				clickMap.put(i, true);
			}
		}

	}

	/** 设置编辑、全选和删除按钮的监听 **/
	final void refeshList() {
		// Called after each response, replacing the listeners on More_MessageCenter1's static
		// views every time.
		More_MessageCenter1.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The first click enters edit mode and snapshots groups into editGroups; a click
				// while editing asks for confirmation only when at least one row is ticked.
				if (current_state == STATE_NONE) {
					// 进入编辑状态
					current_state = STATE_EDIT;
					More_MessageCenter1.state_editing = true;
					More_MessageCenter1.edit.setTag(1);
					editGroups.clear();
					// The snapshot keeps the list order, so editGroups positions match the
					// adapter's isSelected keys.
					editGroups.addAll(groups);
					More_MessageCenter1.layout_delete.setVisibility(View.VISIBLE);
					setDataChange();
					ToastMessage("请选择要删除的条目");
				} else if (current_state == STATE_EDIT) {
					if (checkNumber > 0) {
						showDialog(DIALOG_EDIT_FINISH);
					} else {
						ToastMessage("请至少选择一条动态信息");
					}
				}
			}
		});
		// This toggle decides from checkNumber, not from the label: any ticked row makes it clear
		// everything.
		More_MessageCenter1.layout_all.setOnClickListener(new View.OnClickListener() {
			// 全选 & 取消全选
			public void onClick(View v) {
				// checkNumber有值的情况下全选按钮就是取消全选按钮
				if (checkNumber > 0) {
					More_MessageCenter1.check_select.setText("全选");
					// Clears both the row flags and the adapter map, keyed 0 to size-1 in the same
					// order as editGroups.
					checkNumber = 0;
					for (int i = 0, size = editGroups.size(); i < size; i++) {
						editGroups.get(i).setIsSelcet("false");
					}
					for (int i = 0, size = editGroups.size(); i < size; i++) {
						adapter.isSelected.put(i, false);
					}

				} else {
					More_MessageCenter1.check_select.setText("取消全选");
					// Select-all ticks every row in editGroups, which is empty unless edit mode or
					// select-all filled it.
					checkNumber = editGroups.size();
					for (int i = 0, size = editGroups.size(); i < size; i++) {
						editGroups.get(i).setIsSelcet("true");
					}
					for (int i = 0, size = editGroups.size(); i < size; i++) {
						adapter.isSelected.put(i, true);
					}

				}
				// 删除按钮文字判断
				setDataChange();
			}
		});
		More_MessageCenter1.btn_detele.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (checkNumber > 0) {
					showDialog(DIALOG_EDIT_FINISH);
				} else {
					ToastMessage("请至少选择一条动态信息");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Handles the two popup buttons; both act on the row at longClickGroupPos.
		switch (v.getId()) {
		case R.id.btnCopy:

			ToastMessage("成功复制到剪贴板");
			ClipboardManager cmb = (ClipboardManager) this
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the message title of the long-pressed row.
			cmb.setText(groups.get(longClickGroupPos).getTitle());
			break;

		case R.id.btnDelete:

			deleteMsgByLong();
			break;

		default:
			break;
		}
		// The popup closes after any button.
		popWindow.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here; other keys go to the base class.
		boolean result = true;

		// In edit mode Back leaves edit mode, clears all flags and ticks, and resets the labels
		// instead of closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (More_MessageCenter1.state_editing) {
				expandList.enableRefresh();
				More_MessageCenter1.edit.setTag(0);
				More_MessageCenter1.layout_delete.setVisibility(View.GONE);
				More_MessageCenter1.layout_delete.clearAnimation();
				More_MessageCenter1.layout_delete.startAnimation(AnimationUtils.loadAnimation(
						More_MessageCenter_Activity.this, R.anim.msg_left_out));
				current_state = STATE_NONE;
				if (groups != null && groups.size() > 0) {
					for (int i = 0, size = groups.size(); i < size; i++) {
						groups.get(i).setIsSelcet("false");
					}
					checkNumber = 0;
					adapter.isSelected.clear();
					setDataChange();
				}

				More_MessageCenter1.edit.setText("编辑");
				More_MessageCenter1.edit.setTextColor(getResources().getColor(R.color.orange));
				// state_editing was true on this path, so the flip sets it to false.
				More_MessageCenter1.state_editing = !More_MessageCenter1.state_editing;

			} else {

				// Clears backToMainActivity before closing.
				ApplicationVar.backToMainActivity = false;
				this.finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pauseGroups names the same object as groups, so later changes show through it.
		isPause = true;
		pauseGroups = groups;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending deletions are sent to the service when the screen is destroyed.
		deleteActivityFlagInfo();
	}

	// 编辑状态下只处理按下和抬起事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In edit mode, down and up events go to the base class; every other event, and any event
		// outside edit mode, returns false.
		if (current_state == STATE_EDIT) {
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
	public void startLoginActivity() {
		Intent intent = new Intent(More_MessageCenter_Activity.this,
				LoginActivity.class);
		// Uses request code 1000, the same one onActivityResult checks.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1000);
	}

	@Override
	protected void loginSucessNormal() {
		// Matches the success path of onActivityResult: the login prompt is hidden and a first
		// load starts with the waiting dialog.
		super.loginSucessNormal();
		activity_login.setVisibility(View.GONE);
		isLoginSuccess = true;
		STATE_LOAD = STATE_LOAD_FIRST;
		showDialog(DIALOG_WAITING);
		loadDataFromService(start_count, LOAD_MSG_COUNT);
	}
	@Override
	protected void loginSucessSession() {
		super.loginSucessSession();
		activity_login.setVisibility(View.GONE);
		isLoginSuccess = true;
		STATE_LOAD = STATE_LOAD_FIRST;
		showDialog(DIALOG_WAITING);
		loadDataFromService(start_count, LOAD_MSG_COUNT);
	}
	/**
	 * A failed login leaves the screen unchanged.
	 */
	@Override
	protected void loginFailed() {
	}

	/**
	 * A standalone refresh that sends the request from its own worker thread. It always asks for
	 * offset 0 and 30 messages, and reports apps from getInstallApps rather than getAllChildApp.
	 * It then replaces the activity's groups directly.
	 */
	static class LoadMessagesTask extends AsyncTask<Void, Void, List<ActivityInfoGroup>> {
		LoadMessagesTask(final More_MessageCenter_Activity activity) {
			super();
			this.messageCenter = activity;
		}

		@Override
		protected List<ActivityInfoGroup> doInBackground(Void... params) {
			// This local list collects parsed rows before filtering; groups of the activity is
			// changed only after parsing.
			ArrayList<ActivityInfoGroup> groups = new ArrayList<ActivityInfoGroup>();
			ApplicationVar app = (ApplicationVar) this.messageCenter.getApplication();
			String productno = app.getProductno();
			String locaid = app.getLocation();
			// Falls back to "20", as loadDataFromService does.
			if (locaid == null || locaid.equals("")) {
				locaid = "20";
			}

			app = (ApplicationVar) this.messageCenter.getApplication();
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("{\"AppListRecord\":[");
			// Builds the same AppListRecord body as loadDataFromService, with its trailing comma
			// handled the same way.
			List<ChildApp> installApps = this.messageCenter.appManager
					.getInstallApps();
			Iterator<ChildApp> iterator = installApps.iterator();
			while (iterator.hasNext()) {
				ChildApp item = iterator.next();
				Context appContext = this.messageCenter.getApplicationContext();
				String version = this.messageCenter.appManager.getAppVersion(
						appContext, item);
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
			List<NameValuePair> requestParams = paramsList
					.getMessagesParamsForActivity(this.messageCenter, productno,
							locaid, sessionKey, stringBuffer.toString(), 0, 30);
			String netRequest = "";
			try {
				// The call runs on the task's worker thread here, unlike loadDataFromService,
				// which hands the request to GetMessageDataThread.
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
					// ERRORCODE "000000" is the success path read here; "019999" shows the
					// network-error dialog; any other code adds nothing.
					if ("000000".equals(errorcode)) {
						String messageCount1 = jsonObject.getString("RECORDAMOUNT");
						int messageCount2 = Integer.parseInt(messageCount1);
						if (messageCount2 > 0) {
							ArrayList<ActivityInfoGroup> groups1 = new ArrayList<ActivityInfoGroup>();
							jsonArray = jsonObject.getJSONArray("MSGLIST");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								JSONObject json = jsonArray.getJSONObject(i);
								// Only entries with MSGTYPE "03" become rows.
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
						this.messageCenter.showDialog(this.messageCenter.DIALOG_MSG_NOTE_NET_ERROR);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Rows whose ids the database flags with 110, the MESSAGE_DELETE value, are dropped
			// before display.
			ArrayList<ActivityInfoGroup> removedList = new ArrayList<ActivityInfoGroup>();
			Iterator<ActivityInfoGroup> rIterator = groups.iterator();
			while (rIterator.hasNext()) {
				ActivityInfoGroup group = rIterator.next();
				String msgId = group.getMsgId();
				int deleteFlag = this.messageCenter.readedStateDB
						.searchDeleteFlagByMsgId(msgId);
				if (deleteFlag == 110) {
					removedList.add(group);
				}
			}

			groups.removeAll(removedList);
			List<ActivityInfoGroup> msgList = this.messageCenter
					.splitDataFromGroups(groups);
			// Removing the list from itself empties it before the split rows are added.
			this.messageCenter.groups.removeAll(this.messageCenter.groups);
			this.messageCenter.groups.addAll(msgList);

			// When the refresh yields nothing, the split of groupsSon is shown instead.
			if (this.messageCenter.groups.size() < 1) {
				this.messageCenter.groups
						.removeAll(this.messageCenter.groups);
				List<ActivityInfoGroup> groupsSons = this.messageCenter
						.splitDataFromGroups(More_MessageCenter_Activity.groupsSon);
				this.messageCenter.groups.addAll(groupsSons);
			}
			// New ids are stored as unread; unReadNum is only counted.
			int unReadNum = 0;
			for (int i = 0; i < this.messageCenter.groups.size(); i++) {
				ActivityInfoGroup msgGroup = this.messageCenter.groups.get(i);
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
			// After the data change, the pull indicator closes and the last opened group is
			// collapsed.
			this.messageCenter.adapter.notifyDataSetChanged();
			this.messageCenter.expandList.onRefreshComplete();
			this.messageCenter.expandList.collapseGroup(this.messageCenter.clickPos);
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Starts the pull indicator before the background work runs.
			this.messageCenter.expandList.beginRefresh();
			super.onPreExecute();
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class LoginClickListener implements View.OnClickListener {
		LoginClickListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onClick(View v) {
			this.messageCenter.startLoginActivity(0);
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class ItemLongClickListener implements
			AdapterView.OnItemLongClickListener {
		ItemLongClickListener(
				final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			Log.i("life", "onItemLongClick:" + this.messageCenter.isResponseAction);
			// The popup appears only when no long-press delete is pending and the row is a group
			// row, marked by -1 under info_title; the press is consumed either way.
			if (!this.messageCenter.isResponseAction && view != null
					&& (Integer) view.getTag(R.id.info_title) == -1) {
				this.messageCenter.onLongClickAction(parent, view, position);
			}
			return true;
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class OneGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
		OneGroupExpandListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onGroupExpand(int groupPosition) {
			// Collapses every other group so at most one stays open.
			for (int i = 0; i < this.messageCenter.groups.size(); i++) {
				if (groupPosition != i) {
					this.messageCenter.expandList.collapseGroup(i);
				}
			}
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class GroupClickListener implements
			ExpandableListView.OnGroupClickListener {
		GroupClickListener(
				final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Clearing isLongClick brings back read-state colours in MessageListAdapter.
			this.messageCenter.isLongClick = false;
			// Expects the GroupRowHolder tag that MessageListAdapter sets.
			GroupRowHolder holder = (GroupRowHolder) v.getTag();
			// In edit mode a tap toggles the row's checkbox, its isSelcet flag and checkNumber.
			if (More_MessageCenter_Activity.current_state == More_MessageCenter_Activity.STATE_EDIT) {
				Log.i("life", "onGroupClick=STATE_EDIT");
				holder.check.toggle();
				if (holder.check.isChecked()) {
					this.messageCenter.groups.get(groupPosition).setIsSelcet(
							"true");
					// Unticking does not remove the row from editGroups; deleteAllMsgByEdit
					// filters by the flag instead.
					this.messageCenter.editGroups.add(this.messageCenter.groups
							.get(groupPosition));
					this.messageCenter.checkNumber += 1;
				} else {
					this.messageCenter.groups.get(groupPosition).setIsSelcet(
							"false");
					this.messageCenter.checkNumber -= 1;
				}
				this.messageCenter.setDataChange();
			} else {
				Log.i("life", "onGroupClick=STATE_NONE");
				v.setBackgroundResource(R.drawable.msg_center_title_bg);
				this.messageCenter.isGetEnd = false;
				this.messageCenter.clickPos = groupPosition;
				this.messageCenter.msgId = this.messageCenter.groups.get(
						groupPosition).getMsgId();
				this.messageCenter.msgType = this.messageCenter.groups.get(
						groupPosition).getMsgType();
				// 修改消息的阅读状态
				if (this.messageCenter.readedStateDB.getMsgState(
						"_state",
						this.messageCenter.msgId) == 0) {
				}
				v.setBackgroundResource(R.drawable.msg_center_title_normal);
				// Marks the message read whatever its previous state, then refreshes so the title
				// colour changes.
				this.messageCenter.readedStateDB.updateData(
						this.messageCenter.msgId,
						"_state", 1);
				this.messageCenter.clickMap.put(groupPosition, true);
				this.messageCenter.adapter.notifyDataSetChanged();
				// Opens More_MessageCenter_ChildActivity with the message type, id and page title
				// as extras.
				Intent intent = new Intent(this.messageCenter,
						More_MessageCenter_ChildActivity.class);
				intent.putExtra("msgType", this.messageCenter.msgType);
				intent.putExtra("msgId", this.messageCenter.msgId);

				intent.putExtra("titleName", "个人动态");
				this.messageCenter.startActivity(intent);
			}

			// Returning true stops the list from expanding the group itself.
			return true;
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class LoadHandler extends Handler {
		LoadHandler(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// During load-more, any reply hides the footer spinner.
			if (this.messageCenter.STATE_LOAD == this.messageCenter.STATE_LOAD_OTHER) {
				this.messageCenter.loadMoreLayout.setVisibility(View.GONE);
			}
			switch (msg.what) {
			// Code 1 (MESSAGE_SCROOL_LOADING) appends held-back rows; paging ends once shown plus
			// deleted rows reach RECORDAMOUNT.
			case 1: // 加载更多
				this.messageCenter.loadMoreLayout.setVisibility(View.GONE);
				List<ActivityInfoGroup> groups1 = this.messageCenter
						.splitDataFromGroups(this.messageCenter.loginRestGroups);
				this.messageCenter.setDataForLoaded(groups1);
				if (this.messageCenter.groups.size()
						+ this.messageCenter.deleteTotalSize >= this.messageCenter.MsgTotalCount) {
					this.messageCenter.loadMoreLayout.setVisibility(View.GONE);
					this.messageCenter.layout_loading.setVisibility(View.GONE);
					this.messageCenter.loaded_finish.setVisibility(View.GONE);
					this.messageCenter.ToastMessage("全部数据加载完成");
				}
				this.messageCenter.adapter.notifyDataSetChanged();
				break;
			// Code 2 (MESSAGE_EDITED_LOADING) comes from deleteMessageSuccess.
			case 2:
				Log.i("life",
						"handler-MESSAGE_EDITED_LOADING:"
								+ System.currentTimeMillis());
				this.messageCenter.checkDataChangeAfterDelete();
				break;

			case 1409011629:
				this.messageCenter.showDialog(this.messageCenter.DIALOG_MSG_NOTE_NET_ERROR);
				break;
			// Code 3 (MESSAGE_DELETE_ACTION) carries the list of rows to delete in obj.
			case 3: // 删除服务端消息
				List moreList = (List) msg.obj;
				this.messageCenter.deleteServiceData(moreList);
				break;
			// obj holds the parsed response; RECORDAMOUNT sets MsgTotalCount.
			case 2013041801:
				this.messageCenter.activity_login.setVisibility(View.GONE);
				this.messageCenter.expandList.setVisibility(View.VISIBLE);
				try {
					JSONObject jsonObject = (JSONObject) msg.obj;
					String messageCount1 = jsonObject.getString("RECORDAMOUNT");
					this.messageCenter.MsgTotalCount = Integer
							.parseInt(messageCount1);

					// A first page with no messages at all hides the list and shows the empty
					// layout.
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
							// One device model gets extra top padding on the empty layout.
							this.messageCenter.emptylinearLayout.setPadding(0,100,0,0);
						}
						this.messageCenter.expandList.setVisibility(View.GONE);
					}
					// A total under 30 fits in one batch, so there is nothing more to fetch.
					if (this.messageCenter.start_count == 0
							&& this.messageCenter.MsgTotalCount < 30) {
						this.messageCenter.isFinished = true;// 用于判断是否加更多
					}
					// On a later page with a total under 30, the footer is removed and the end is
					// announced.
					if (this.messageCenter.start_count != 0
							&& this.messageCenter.MsgTotalCount < 30) {
						this.messageCenter.isFinished = true;// 用于判断是否加更多
						this.messageCenter.expandList
								.removeFooterView(this.messageCenter.vFooter);
						this.messageCenter.ToastMessage("全部数据加载完成");
					}

					// A first load resets deleteTotalSize; the loop below counts flagged messages
					// from this response again.
					if (this.messageCenter.STATE_LOAD == 0) {
						this.messageCenter.deleteTotalSize = 0;
					}
					ArrayList<ActivityInfoGroup> groups = new ArrayList<ActivityInfoGroup>();
					if (this.messageCenter.MsgTotalCount > 0) {
						ArrayList<ActivityInfoGroup> groups1_1 = new ArrayList<ActivityInfoGroup>();
						// Assigned before the loop because setMsgGroup reads entries from this
						// field by index.
						this.messageCenter.msgList = jsonObject
								.getJSONArray("MSGLIST");
						int length = this.messageCenter.msgList.length();
						for (int i = 0; i < length; i++) {
							JSONObject json = this.messageCenter.msgList
									.getJSONObject(i);
							String msgType = json.getString("MSGTYPE");
							ActivityInfoGroup group = new ActivityInfoGroup();
							if (msgType.equals("03")) {
								// Flagged ids are skipped but counted as deleted so paging offsets
								// line up. Example: a total of 40 and 30 returned, 2 of them
								// flagged, gives 28 rows and deleteTotalSize 2. Then 15 are shown
								// and 13 held back; start is 17, below start_count 30, so the rows
								// are revealed locally before offset 30 is fetched.
								if (this.messageCenter.readedStateDB.searchDeleteFlagByMsgId(
										json.getString("MSGID")) == MESSAGE_DELETE) {
									this.messageCenter.deleteTotalSize++;
									continue;
								}
								this.messageCenter.setMsgGroup(group, i, msgType);
								groups1_1.add(group);
							}
						}
						groups.addAll(groups1_1);
					}

					// The edit button is usable only when this response produced rows.
					if (groups.size() >= 1) {
						More_MessageCenter1.edit.setClickable(true);
					} else {
						More_MessageCenter1.edit.setClickable(false);
					}

					List<ActivityInfoGroup> msgList;
					// First-load mode replaces the list; load-more mode appends.
					if (this.messageCenter.STATE_LOAD == 0) {
						msgList = this.messageCenter.splitDataFromGroups(groups);
						this.messageCenter.setDataForState(msgList);
					} else {
						msgList = this.messageCenter.splitDataFromGroups(groups);
						this.messageCenter.setDataForLoaded(msgList);
					}
					if (this.messageCenter.STATE_LOAD == 0) {
						this.messageCenter.removeDialog(this.messageCenter.DIALOG_WAITING);
					}
					// The adapter is created on the first successful response and attached to the
					// list then.
					if (this.messageCenter.adapter != null) {
						this.messageCenter.adapter.notifyDataSetChanged();
					} else {
						this.messageCenter.adapter = this.messageCenter.new ExpandListViewAdapter();
						this.messageCenter.expandList
								.setAdapter(this.messageCenter.adapter);
					}
					// The offset moves by a full batch and is capped at the total. With a total of
					// 40 it goes 0, 30, then 40.
					this.messageCenter.start_count = this.messageCenter.start_count + 30;// 消息获取总数
					// 如果起始页加步长超过总数，那么起始页为总数
					if (this.messageCenter.start_count > this.messageCenter.MsgTotalCount) {
						this.messageCenter.start_count = this.messageCenter.MsgTotalCount;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Runs even after a JSON error, so the edit controls are rewired after every
				// response.
				this.messageCenter.refeshList();
				break;
			// In each failure case the waiting dialog is closed only in first-load mode, because
			// load-more uses the footer spinner hidden above. This case shows the text from obj.
			case 2013041802:
				if (this.messageCenter.STATE_LOAD == 0) {
					this.messageCenter.removeDialog(this.messageCenter.DIALOG_WAITING);
				}
				this.messageCenter.errorMsg = (String) msg.obj;
				this.messageCenter.showDialog(this.messageCenter.DIALOG_GET_MSG_INFO_FAIL);
				break;
			case 2013041803:// 返回网络错误
				if (this.messageCenter.STATE_LOAD == 0) {
					this.messageCenter.removeDialog(this.messageCenter.DIALOG_WAITING);
				}
				this.messageCenter.errorMsg = this.messageCenter
						.getString(R.string.error_network_return);
				this.messageCenter.showDialog(this.messageCenter.DIALOG_GET_MSG_INFO_FAIL);
				break;
			case 2013041804:// 返回超时信息
				if (this.messageCenter.STATE_LOAD == 0) {
					this.messageCenter.removeDialog(this.messageCenter.DIALOG_WAITING);
				}
				this.messageCenter.errorMsg = this.messageCenter.getResources()
						.getString(R.string.conntect_time_out);
				this.messageCenter.showDialog(this.messageCenter.DIALOG_GET_MSG_INFO_FAIL);
				break;
			// Shows a fixed message for this code.
			case 2013041805:
				if (this.messageCenter.STATE_LOAD == 0) {
					this.messageCenter.removeDialog(this.messageCenter.DIALOG_WAITING);
				}
				this.messageCenter.errorMsg = "数据返回异常！";
				this.messageCenter.showDialog(this.messageCenter.DIALOG_GET_MSG_INFO_FAIL);
				break;
			// Closes the waiting dialog, then sends the user to log in.
			case 2013041806:
				if (this.messageCenter.STATE_LOAD == 0) {
					this.messageCenter.removeDialog(this.messageCenter.DIALOG_WAITING);
				}
				PreferenceManager
						.getDefaultSharedPreferences(this.messageCenter);
				this.messageCenter
						.startLoginActivity(1);
				break;
			default:
				break;
			}

		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class LoadMoreRunnable implements Runnable {
		LoadMoreRunnable(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void run() {
			try {
				// Sends load-more after a one-second pause, blocking whatever thread runs
				// this.
				Thread.sleep(1000);
				// MESSAGE_SCROOL_LOADING equals 1, which LoadHandler handles by appending
				// held-back rows.
				this.messageCenter.handler.sendEmptyMessage(this.messageCenter.MESSAGE_SCROOL_LOADING);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class EditClickListener implements View.OnClickListener {
	    final More_MessageCenter_Activity messageCenter;

	    EditClickListener(More_MessageCenter_Activity more_MessageCenter_Activity) {
	        this.messageCenter = more_MessageCenter_Activity;
	    }

	    @Override
	    public void onClick(View v) {
	        // On page 1, editing is refused and current_state is put back to STATE_NONE.
	        if (ApplicationVar.message_now_page == 1) {
	            this.messageCenter.ToastMessage("您目前只能对个人动态消息进行编辑管理");
	            More_MessageCenter_Activity.current_state = More_MessageCenter_Activity.STATE_NONE;
	        } else if (ApplicationVar.message_now_page == 0) {
	            // The button label flips between edit and cancel-edit, and state_editing flips to
	            // match.
	            if (More_MessageCenter1.state_editing) {
	                More_MessageCenter1.edit.setText("编辑");
	                More_MessageCenter1.edit.setTextColor(this.messageCenter.getResources().getColor(R.color.orange));
	            } else {
	                More_MessageCenter1.edit.setText("取消编辑");
	                More_MessageCenter1.edit.setTextColor(this.messageCenter.getResources().getColor(R.color.orange));
	            }
	            More_MessageCenter1.state_editing = !More_MessageCenter1.state_editing;
	            // The edit tag holds 0 outside edit mode and 1 inside it, set here, in onKeyDown
	            // and in the confirm dialog; it must be an Integer for this cast.
	            int status = ((Integer) More_MessageCenter1.edit.getTag()).intValue();
	            if (status == 0) {
	                this.messageCenter.isResponseAction = false;
	                if (this.messageCenter.groups != null && this.messageCenter.groups.size() > 0) {
	                    More_MessageCenter1.edit.setEnabled(true);
	                    // Expanded groups are collapsed first, so only header rows remain.
	                    // getGroupView shows checkboxes on those rows once current_state is STATE_EDIT.
	                    for (int i = 0; i < this.messageCenter.groups.size(); i++) {
	                        if (this.messageCenter.expandList.isGroupExpanded(i)) {
	                            this.messageCenter.expandList.collapseGroup(i);
	                        }
	                    }
	                    this.messageCenter.expandList.stopGames();
	                    More_MessageCenter_Activity.current_state = More_MessageCenter_Activity.STATE_EDIT;
	                    More_MessageCenter1.edit.setTag(Integer.valueOf(1));
	                    More_MessageCenter1.layout_delete.setVisibility(View.VISIBLE);
	                    More_MessageCenter1.layout_delete.clearAnimation();
	                    More_MessageCenter1.layout_delete.startAnimation(AnimationUtils.loadAnimation(this.messageCenter, R.anim.msg_right_in));
	                } else {
	                    More_MessageCenter1.edit.setText("编辑");
	                    More_MessageCenter1.edit.setEnabled(false);
	                    More_MessageCenter1.state_editing = false;
	                    this.messageCenter.ToastMessage("您没有可供编辑的个人消息");
	                }
	            } else if (status == 1) {
	                // Leaving edit mode re-enables refresh, hides the delete bar, and clears every
	                // flag and the count.
	                this.messageCenter.expandList.enableRefresh();
	                More_MessageCenter1.edit.setTag(Integer.valueOf(0));
	                More_MessageCenter1.layout_delete.setVisibility(View.GONE);
	                More_MessageCenter1.layout_delete.clearAnimation();
	                More_MessageCenter1.layout_delete.startAnimation(AnimationUtils.loadAnimation(this.messageCenter, R.anim.msg_left_out));
	                More_MessageCenter_Activity.current_state = More_MessageCenter_Activity.STATE_NONE;
	                if (this.messageCenter.groups != null && this.messageCenter.groups.size() > 0) {
	                    int length = this.messageCenter.groups.size();
	                    for (int i = 0; i < length; i++) {
	                        this.messageCenter.groups.get(i).setIsSelcet("false");
	                    }
	                    this.messageCenter.checkNumber = 0;
	                    this.messageCenter.setDataChange();
	                }
	            }
	            if (this.messageCenter.adapter != null) {
	                this.messageCenter.adapter.notifyDataSetChanged();
	            }
	        }
	    }
	}

	static class SelectAllClickListener implements View.OnClickListener {
	    final More_MessageCenter_Activity messageCenter;

	    SelectAllClickListener(More_MessageCenter_Activity more_MessageCenter_Activity) {
	        this.messageCenter = more_MessageCenter_Activity;
	    }

	    @Override
	    public void onClick(View v) {
	        int i = 0;
	        // The action is chosen from the box's current label text, so the labels set elsewhere
	        // must match these two strings exactly.
	        String name = More_MessageCenter1.check_select.getText().toString();
	        if (name.equals("全选")) {
	            More_MessageCenter1.check_select.setChecked(true);
	            More_MessageCenter1.check_select.setText("取消全选");
	            if (this.messageCenter.groups != null && this.messageCenter.groups.size() > 0) {
	                int length = this.messageCenter.groups.size();
	                while (i < length) {
	                    this.messageCenter.groups.get(i).setIsSelcet("true");
	                    i++;
	                }
	                // Select-all ticks every row and makes editGroups a copy of groups in the same
	                // order.
	                this.messageCenter.checkNumber = length;
	                this.messageCenter.editGroups.clear();
	                this.messageCenter.editGroups.addAll(this.messageCenter.groups);
	                this.messageCenter.setDataChange();
	            }
	        } else if (name.equals("取消全选")) {
	            // Cancel clears the flags and the count but keeps editGroups, whose unflagged rows
	            // deletion skips.
	            More_MessageCenter1.check_select.setChecked(false);
	            More_MessageCenter1.check_select.setText("全选");
	            if (this.messageCenter.groups != null && this.messageCenter.groups.size() > 0) {
	                while (i < this.messageCenter.groups.size()) {
	                    this.messageCenter.groups.get(i).setIsSelcet("false");
	                    i++;
	                }
	                this.messageCenter.checkNumber = 0;
	                this.messageCenter.setDataChange();
	            }
	        }
	    }
	}

	static class DeleteClickListener implements View.OnClickListener {
		DeleteClickListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onClick(View v) {
			// The confirm dialog appears only when something is ticked, and the select-all box is
			// reset; edit mode stays on in either case.
			if (this.messageCenter.checkNumber > 0) {
				this.messageCenter.showDialog(this.messageCenter.DIALOG_EDIT_FINISH);
				More_MessageCenter1.check_select.setChecked(false);
				More_MessageCenter1.check_select.setText("全选");
			} else {
				this.messageCenter.ToastMessage("您未选中任何消息");
			}
			More_MessageCenter_Activity.current_state = More_MessageCenter_Activity.STATE_EDIT;
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class NetErrorSureListener implements DialogInterface.OnClickListener {
		NetErrorSureListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.messageCenter.removeDialog(this.messageCenter.DIALOG_MSG_NOTE_NET_ERROR);

		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class DeleteCancelListener implements DialogInterface.OnClickListener {
		DeleteCancelListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.messageCenter.removeDialog(this.messageCenter.DIALOG_EDIT_FINISH);
			More_MessageCenter_Activity.current_state = More_MessageCenter_Activity.STATE_EDIT;
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class DeleteSureListener implements DialogInterface.OnClickListener {
		DeleteSureListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog is removed first so it is rebuilt with a fresh count next time, then the
			// flagged rows are deleted.
			this.messageCenter.removeDialog(this.messageCenter.DIALOG_EDIT_FINISH);
			this.messageCenter.deleteAllMsgByEdit(this.messageCenter.editGroups);
			// The delete bar stays visible while edit mode is still on.
			if (More_MessageCenter_Activity.current_state == More_MessageCenter_Activity.STATE_EDIT) {
				More_MessageCenter1.layout_delete.setVisibility(View.VISIBLE);
			}
			this.messageCenter.checkNumber = 0;
			this.messageCenter.setDataChange();
		}

		final More_MessageCenter_Activity messageCenter;
	}

	static class ErrorFinishListener implements DialogInterface.OnClickListener {
		ErrorFinishListener(final More_MessageCenter_Activity activity) {
			this.messageCenter = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.messageCenter.removeDialog(this.messageCenter.DIALOG_GET_MSG_INFO_FAIL);
			this.messageCenter.finish();

		}

		final More_MessageCenter_Activity messageCenter;
	}

	/**
	 * Holder for MessageListAdapter child rows: the content text and a waiting layout.
	 */
	static class ChildHolder {
	    TextView content;
	    View emptylayout;
	    final More_MessageCenter_Activity messageCenter;

	    ChildHolder(More_MessageCenter_Activity more_MessageCenter_Activity) {
	        this.messageCenter = more_MessageCenter_Activity;
	    }
	}

	/**
	 * Holder for MessageListAdapter group rows; GroupClickListener reads its check box.
	 */
	static class GroupRowHolder {
	    CheckBox check;
	    TextView date;
	    View layout_group;
	    TextView time;
	    TextView title;
	    final More_MessageCenter_Activity messageCenter;

	    GroupRowHolder(More_MessageCenter_Activity more_MessageCenter_Activity) {
	        this.messageCenter = more_MessageCenter_Activity;
	    }
	}

	/**
	 * Adapter over a given list. Each group has one child holding its ActivityInfoChild content; a
	 * missing child gives an empty child object.
	 */
	static class MessageListAdapter extends BaseExpandableListAdapter {
	    final More_MessageCenter_Activity messageCenter;
	    Context context;
	    private LayoutInflater inflater;
	    private List<ActivityInfoGroup> msgs;

	    MessageListAdapter(More_MessageCenter_Activity more_MessageCenter_Activity, Context context, List<ActivityInfoGroup> msgs) {
	        this.messageCenter = more_MessageCenter_Activity;
	        this.context = context;
	        this.inflater = LayoutInflater.from(context);
	        this.msgs = msgs;
	    }

	    @Override
	    public Object getChild(int groupPosition, int childPosition) {
	        // A message without loaded content gets a new empty child rather than null.
	        if (this.msgs.get(groupPosition).getChild() == null) {
	            return new ActivityInfoChild();
	        }
	        return this.msgs.get(groupPosition).getChild();
	    }

	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
	        if (this.msgs.get(groupPosition).getChild() == null) {
	            return (long) new ActivityInfoChild().getId();
	        }
	        return (long) this.msgs.get(groupPosition).getChild().getId();
	    }

	    @Override
	    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	        // The new holder is used only for a fresh view; a reused view brings its own from the
	        // tag.
	        ChildHolder childHolder = new ChildHolder(this.messageCenter);
	        if (convertView == null) {
	            convertView = this.inflater.inflate(R.layout.more_msg_center_activity_child, null);
	            childHolder.emptylayout = convertView.findViewById(R.id.menu_notice_waiting);
	            childHolder.content = (TextView) convertView.findViewById(R.id.info_content);
	            convertView.setTag(childHolder);
	            convertView.setTag(R.id.layout_info_group, Integer.valueOf(groupPosition));
	            convertView.setTag(R.id.info_title, Integer.valueOf(childPosition));
	        } else {
	            childHolder = (ChildHolder) convertView.getTag();
	        }
	        if (this.msgs.get(groupPosition).getChild() == null) {
	            childHolder.content.setText("");
	        } else {
	            childHolder.content.setText(this.msgs.get(groupPosition).getChild().getContent());
	        }
	        // The content is visible only when isGetEnd is true; otherwise the waiting layout
	        // shows.
	        if (this.messageCenter.isGetEnd) {
	            childHolder.emptylayout.setVisibility(View.GONE);
	            childHolder.content.setVisibility(View.VISIBLE);
	        } else {
	            childHolder.emptylayout.setVisibility(View.VISIBLE);
	            childHolder.content.setVisibility(View.GONE);
	        }
	        return convertView;
	    }

	    @Override
	    public int getChildrenCount(int groupPosition) {
	        return 1;
	    }

	    @Override
	    public Object getGroup(int groupPosition) {
	        return this.msgs.get(groupPosition);
	    }

	    @Override
	    public int getGroupCount() {
	        return this.msgs.size();
	    }

	    @Override
	    public long getGroupId(int groupPosition) {
	        return (long) this.msgs.get(groupPosition).getId();
	    }

	    @Override
	    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	        GroupRowHolder groupHolder;
	        if (convertView == null) {
	            groupHolder = new GroupRowHolder(this.messageCenter);
	            convertView = this.inflater.inflate(R.layout.more_msg_center_activity_group, null);
	            groupHolder.layout_group = convertView.findViewById(R.id.layout_info_group);
	            groupHolder.title = (TextView) convertView.findViewById(R.id.info_title);
	            groupHolder.date = (TextView) convertView.findViewById(R.id.info_date);
	            groupHolder.time = (TextView) convertView.findViewById(R.id.info_time);
	            groupHolder.check = (CheckBox) convertView.findViewById(R.id.check_item);
	            convertView.setTag(groupHolder);
	            convertView.setTag(R.id.layout_info_group, Integer.valueOf(groupPosition));
	            convertView.setTag(R.id.info_title, Integer.valueOf(-1));
	        } else {
	            groupHolder = (GroupRowHolder) convertView.getTag();
	        }
	        // Edit mode shows the checkbox with the date and time.
	        if (More_MessageCenter_Activity.current_state == More_MessageCenter_Activity.STATE_EDIT) {
	            convertView.requestFocus();
	            groupHolder.check.setVisibility(View.VISIBLE);
	            groupHolder.date.setVisibility(View.VISIBLE);
	            groupHolder.time.setVisibility(View.VISIBLE);
	        } else {
	            groupHolder.check.setVisibility(View.GONE);
	        }
	        // A null flag leaves the reused checkbox as it was.
	        String isSelect = this.msgs.get(groupPosition).getIsSelcet();
	        if (isSelect != null) {
	            if (isSelect.equals("true")) {
	                groupHolder.check.setChecked(true);
	            } else {
	                groupHolder.check.setChecked(false);
	            }
	        }
	        String type = this.msgs.get(groupPosition).getMsgId();
	        // During a long press, only the position saved under "item" is highlighted.
	        if (this.messageCenter.isLongClick) {
	            if (this.messageCenter.sp.getInt("item", -1) == groupPosition) {
	                convertView.setBackgroundResource(R.drawable.msg_center_title_bg1);
	            } else {
	                convertView.setBackgroundResource(R.color.msg_group_bg1);
	            }
	        } else {
	            // isExpanded is passed as the highlight flag, so an open group gets the selected
	            // background.
	            this.messageCenter.setbackground(isExpanded, type, groupHolder.layout_group, groupHolder.title);
	        }
	        // Titles are shortened according to the screen width
	        String name = this.msgs.get(groupPosition).getTitle();
	        if (name != null) {
	            // Titles are cut by screen width: exactly 720 pixels keeps 12 characters plus
	            // "...", narrower keeps 10, wider keeps all. A 15-character title on a 480-pixel
	            // screen shows its first 10 characters and "...".
	            if (this.messageCenter.screenWidth == 720) {
	                if (name.length() > 12) {
	                    name = name.substring(0, 12);
	                    groupHolder.title.setText(name + "...");
	                } else {
	                    groupHolder.title.setText(name);
	                }
	            } else if (this.messageCenter.screenWidth < 720) {
	                if (name.length() > 10) {
	                    name = name.substring(0, 10);
	                    groupHolder.title.setText(name + "...");
	                } else {
	                    groupHolder.title.setText(name);
	                }
	            } else {
	                groupHolder.title.setText(name);
	            }
	        }
	        if (this.msgs.get(groupPosition).getTime() != null) {
	            groupHolder.date.setText(Util.getDateOTime(this.msgs.get(groupPosition).getTime(), 0));
	            groupHolder.time.setText(Util.getDateOTime(this.msgs.get(groupPosition).getTime(), 1));
	        }
	        return convertView;
	    }

	    @Override
	    public boolean hasStableIds() {
	        // Ids come from each message's getId, which this adapter reports as stable.
	        return true;
	    }

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        return true;
	    }
	}
}
