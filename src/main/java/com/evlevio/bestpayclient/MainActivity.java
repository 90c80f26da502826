/*
 * Runs the main screen: a bottom bar of four tabs, with the selected tab's embedded activity shown
 * in the body layout, plus a notice bar and a message badge. onCreate calls initTabs first, which
 * binds appMap and appDatabase. onPostCreate restores the app catalog from shared preferences when
 * needed, builds download display items and category groupings into static ApplicationVar caches,
 * and registers receivers. onResume picks the tab to show, onPause saves the catalog back, and
 * onDestroy unregisters receivers, recycles cached icons and empties those caches.
 * ApplicationVar.pushMessageAction holds the current tab index (0 to 3) and is shared by every
 * tab-switching path.
 */
package com.evlevio.bestpayclient;

import a.a.a.c;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.android.pushservice.PushManager;
import com.evlevio.bestpayclient.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.bean.AppCategory;
import com.evlevio.bestpayclient.bean.AppClass;
import com.evlevio.bestpayclient.bean.AppDisplayItem;
import com.evlevio.bestpayclient.bean.AppHtmlBean;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.bean.AppUsage;
import com.evlevio.bestpayclient.control.AppActionController;
import com.evlevio.bestpayclient.db.AppDatabase;
import com.evlevio.bestpayclient.db.AppDbHelper;
import com.evlevio.bestpayclient.db.DownloadRecord;
import com.evlevio.bestpayclient.task.ActivityListTask;
import com.evlevio.bestpayclient.task.LogoutRequestTask;
import com.evlevio.bestpayclient.util.ApiRequestBuilder;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.GestureLockHelper;
import com.evlevio.bestpayclient.util.UpdateChecker;
import com.evlevio.bestpayclient.view.BadgeView;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MarqueeTextView;
import com.evlevio.bestpayclient.view.TopToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
public class MainActivity extends ActivityGroup implements View.OnClickListener
{
	/** 首页TAB */
	private LinearLayout indexTab;
	
	/** 账户TAB */
	private LinearLayout accountTab;
	
	/** 应用TAB */
	private LinearLayout appTab;
	
	/** 更多TAB */
	private LinearLayout menuTab;
	
	/** 内容LAYOUT */
	private LinearLayout bodyLayout;
	
	/** 首页底部ICON */
	private ImageView indexIcon;
	
	/** 帐户底部ICON */
	private ImageView accountIcon;
	
	/** 应用商城底部ICON */
	private ImageView discountIcon;
	
	/** 更多底部ICON */
	private ImageView menuIcon;
	
	/** 首页底部下划线 */
	private View indexUnderline;
	
	/** 帐户底部下划线 */
	private View accountUnderline;
	
	/** 应用商城底部下划线 */
	private View appUnderline;
	
	/** 更多底部下划线 */
	private View menuUnderline;
	
	/**
	 * Static, so it outlives this instance; the app-tab click and the D-pad handlers reset it to
	 * an empty string before switching tabs.
	 */
	public static String currentTab = "";
	
	/** 手势锁辅助类 */
	private GestureLockHelper gestureHelper;
	
	/** 系统初始化 ，版本更新 */
	private UpdateChecker updateChecker;
	
	/** APP信息HashMap */
	private HashMap appMap;
	
	private final int FLAG_ONE = 1;
	private final int FLAG_THREE = 3;
	private final int FLAG_THIRTEEN = 13;
	
	private final int VERSION_CODE = 12080907;
	
	/** 排除 SCH-i889 机型 */
	static boolean isSupportedDevice()
	{
		// Receivers are registered in onPostCreate and unregistered in onDestroy only when this
		// returns true, so both calls stay paired on the excluded model.
		return Build.MODEL != null && !Build.MODEL.equalsIgnoreCase("SCH-i889");
	}
	
	/**
	 * Default shared preferences, assigned in onCreate and used later for the push, creation and
	 * "seen new app" flags.
	 */
	private SharedPreferences prefs;
	
	/**
	 * 统计列表中未读的活动消息个数
	 */
	static int countUnread(MainActivity activity, ArrayList list)
	{
		// A message counts as unread when its id is absent from appDatabase or its stored _state
		// is 0. For example, three messages, one unknown, one with state 0 and one with state 1,
		// give 2. appDatabase must already be set by initTabs.
		int count = 0;
		for (int i = 0; i < list.size(); i++)
		{
			String msgId = ((ActivityInfoGroup)list.get(i)).getMsgId();
			if (!activity.appDatabase.contains(msgId))
			{
				count++;
			}
			else if (activity.appDatabase.queryInt("_state", msgId) == 0)
			{
				count++;
			}
		}
		return count;
	}
	
	/**
	 * 请求活动消息列表
	 */
	static void requestActivities(MainActivity activity)
	{
		activity.getApplication();
		new ApiRequestBuilder();
		// Both filter arguments are empty strings; the task runs on its own thread and reports
		// back through uiHandler.
		List params = ApiRequestBuilder.buildActivityParams("", "");
		new Thread(new ActivityListTask(activity, activity.uiHandler, params,
				"https://client.wallet.example/MEPF_INF2/activity")).start();
	}
	
	/**
	 * 用消息数组中的第index条数据填充活动消息
	 */
	static void fillActivityGroup(MainActivity activity, ActivityInfoGroup group, int index, String type)
	{
		try
		{
			// Reads entry index of msgArray, which must already hold the message objects; a
			// JSONException stops the method and leaves the group only partly filled.
			group.setType(type);
			group.setTitle(activity.msgArray.getJSONObject(index).getString("MSGTITLE"));
			group.setMsgId(activity.msgArray.getJSONObject(index).getString("MSGID"));
			String time = activity.msgArray.getJSONObject(index).getString("TIME");
			String timeText = null;
			// TIME 为 yyyyMMddHHmmss，显示为 yyyy-MM-dd HH:mm
			if (time.length() == 14)
			{
				// The first 8 characters are the date and the last 6 the clock; the clock is
				// formatted as HH:mm:ss and cut to its first 5 characters, so "143005" becomes
				// "14:30".
				String datePart = time.substring(0, 8);
				String timePart = time.substring(8, 14);
				try
				{
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
					SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
					Date date = dateFormat.parse(datePart);
					Date clockDate = timeFormat.parse(timePart);
					String clock = new SimpleDateFormat("HH:mm:ss").format(clockDate);
					timeText = new SimpleDateFormat("yyyy-MM-dd").format(date) + " " + clock.substring(0, 5);
				}
				catch (ParseException e)
				{
				}
			}
			// Covers both a TIME whose length is not 14 and a parse failure, so the group always
			// gets some time text.
			if (timeText == null)
			{
				timeText = activity.getString(R.string.not_time);
			}
			group.setTime(timeText);
			group.setHot(activity.msgArray.getJSONObject(index).getString("HOT"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据消息个数显示或隐藏消息角标
	 */
	static void updateBadge(MainActivity activity, BadgeView view, int count)
	{
		// Only presence is shown: the badge text is emptied, so the count itself is never
		// displayed. framelayout is assigned in onPostCreate, and only on supported devices.
		if (count > 0)
		{
			activity.framelayout.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			view.setText("");
			view.setBackgroundResource(R.drawable.msg_badge2);
		}
		else
		{
			view.setVisibility(View.GONE);
			activity.framelayout.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_activity);
		// 资源初始化
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Must run before anything else here, because it also binds appMap and appDatabase, which
		// the later lifecycle methods read.
		initTabs();
		ApplicationVar appContext = (ApplicationVar)getApplication();
		// Publishes uiHandler app-wide; onDestroy sets it back to null.
		ApplicationVar.setMainHandler(uiHandler);
		//是否轮循查看
		if (prefs.getBoolean("issettednoticheck", true))
		{
			// Push work starts only when the notification setting is on (true when never saved)
			// and the push service is not already running.
			if (!AppUtils.isPushStarted(getApplicationContext()))
			{
				PushManager.startWork(this.getApplicationContext(), 0,
						AppUtils.getMetaData(this, "bdy_api_key"));
			}
		}
		
		// The update checker and gesture helper exist only for a non-empty product number;
		// otherwise updateChecker stays null, and the null checks here and in onDestroy skip it.
		String productNo = appContext.getProductNo();
		if (productNo != null && !productNo.equals(""))
		{
			updateChecker = new UpdateChecker(MainActivity.this);
			updateChecker.setListener(new UpdateListener(MainActivity.this));
			gestureHelper = new GestureLockHelper(MainActivity.this, productNo);
		}
		
		if (updateChecker != null)
		{
			updateChecker.startCheck();
		}
		
	}
	
	@Override
	protected void onDestroy()
	{
		
		super.onDestroy();
		
		// Same condition as the registration in onPostCreate; noticeReceiver is always registered
		// there and is unregistered on its own.
		if (isSupportedDevice())
		{
			unregisterReceiver(homeReceiver);
			unregisterReceiver(msgReceiver);
		}
		
		if (noticeReceiver != null)
		{
			unregisterReceiver(noticeReceiver);
		}
		ApplicationVar.setMainHandler(null);
		if (ApplicationVar.headerCache != null && ApplicationVar.headerCache.size() > 0)
		{
			ArrayList temp = null;
			// The last category in sessionCache "index" is the one whose header icon is kept;
			// every other cached header has its bitmap recycled.
			if (ApplicationVar.sessionCache.containsKey("index"))
			{
				temp = (ArrayList)ApplicationVar.sessionCache.get("index");
			}
			int currentIndex = -1;
			if (temp != null && temp.size() > 0)
			{
				currentIndex = ((AppCategory)temp.get(temp.size() - 1)).getCategoryId();
			}
			
			for (Map.Entry entry : (Set<Map.Entry>)ApplicationVar.headerCache.entrySet())
			{
				// Skips only the header whose key matches that category id; -1 means there is
				// nothing to keep.
				if (currentIndex != -1 && currentIndex == ((Integer)entry.getKey()).intValue()) continue;
				ImageView iconImageView = ((ImageView)((View)entry.getValue()).findViewById(R.id.app_icon_index_imgview));
				if (iconImageView != null)
				{
					try
					{
						BitmapDrawable iconBitmapDrawable = ((BitmapDrawable)iconImageView.getDrawable());
						// Recycling twice is avoided by the isRecycled check; any failure,
						// including a drawable that is not a BitmapDrawable, is swallowed so
						// teardown continues.
						if (iconBitmapDrawable != null && iconBitmapDrawable.getBitmap() != null
								&& (!iconBitmapDrawable.getBitmap().isRecycled()))
						{
							iconBitmapDrawable.getBitmap().recycle();
						}
					}
					catch (Exception e)
					{
					}
				}
			}
		}
		
		LoadingDialogBuilder.dismiss();
		// Empties the shared static caches, so the next onPostCreate finds paramCache empty and
		// rebuilds the category groupings.
		ApplicationVar.responseCache.clear();
		ApplicationVar.headerCache.clear();
		ApplicationVar.paramCache.clear();
		ApplicationVar.callbackCache.clear();
		ApplicationVar.sessionCache.clear();
		if (noticeTask != null && noticeTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			noticeTask.cancel(true);
		}
		// 停止升级检查任务
		if (updateChecker != null)
		{
			updateChecker.stop();
		}
		
		c.a().c(this);
		AppDatabase.close();
	}
	
	/**
	 * 接受Subscriber通知Publisher推送的事件并显示大厅事件
	 * @param str
	 */
	public void onEventMainThread(String str)
	{
		System.out.println("MainActivity监听Publisher通知Subscriber接受显示大厅事件");
		// Resets to the first tab, then brings this activity to the front without creating a
		// second copy, before handing the string on wrapped in an AppActionController.
		ApplicationVar.pushMessageAction = 0;
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("ISFROM", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除栈中位于该activity之上的activity
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 已在栈顶时不创建新的实例
		startActivity(intent);
		c.a().e(new AppActionController(str));
	}
	
	/**
	 * Starts at 0, so the first back press always falls into the toast branch.
	 */
	private long lastBackPressTime = 0;// 上一次点击back键时间
	/**
	 * Set only on the exit path so onPause does not overwrite the saved now_page with the current
	 * tab.
	 */
	private boolean exiting = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 点击返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 两次点击返回按钮的时间间隔不超过2秒时退出应用
			if (System.currentTimeMillis() - lastBackPressTime <= 2000)
			{
				// Reached when the second press comes within 2000 ms of the first: a press at
				// 10000 ms and another at 11500 ms gives 1500 and exits, while 12500 ms gives 2500
				// and shows the toast again.
				final ApplicationVar appVar = (ApplicationVar)getApplication();
				
				SharedPreferences.Editor prefsEditor = prefs.edit();
				// Cleared so the pay-password prompt check in the next onPostCreate treats the
				// following launch as a fresh start.
				prefsEditor.putBoolean("ismainactivitycreate", false);
				prefsEditor.commit();

				appInstance = (ApplicationVar)getApplication();// app实例 获取常用应用列表
				runningApps = appInstance.getSelectedList();
				exiting = true;
				ApplicationVar.pushMessageAction = 0;
				// 记录当前的页面
				SharedPreferences nowPageSp = getSharedPreferences("AppAndActivity", MODE_PRIVATE);
				SharedPreferences.Editor nowPageSpEditor = nowPageSp.edit();
				// The next restore in onPostCreate opens on the first tab.
				nowPageSpEditor.putInt("now_page", 0);
				nowPageSpEditor.commit();

				// 返回应用记录
				if (runningApps != null)
				{
					String productNo = appVar.getProductNo();
					String imei = AppUtils.getDeviceId();
					// 应用退出的日志处理
					JSONArray jsonArray = new JSONArray();
					try
					{
						for (AppUsage usage : runningApps)
						{
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("LOGTYPE", "01");
							jsonObject.put("ERROR", "");
							jsonObject.put("APPID", usage.getAppId());
							// Downloaded apps are logged as "00" and the rest as "01".
							if (usage.isDownloaded())
							{
								jsonObject.put("ISDOWNLOAD", "00");
							}
							else if (!usage.isDownloaded())
							{
								jsonObject.put("ISDOWNLOAD", "01");
							}
							jsonObject.put("USERCOUNT", usage.getUseCount());// 程序使用次数
							jsonArray.put(jsonObject);
						}
					}
					catch (JSONException e1)
					{
					}
					new ApiRequestBuilder();
					// Sends one usage record per selected app, with the list size as the record
					// count, on a background thread.
					LogoutRequestTask logoutRequestTask = new LogoutRequestTask(ApiRequestBuilder.buildAppLogParams(productNo, runningApps.size() + "", imei,
							jsonArray.toString()), MainActivity.this);
					new Thread(logoutRequestTask).start();
				}
				// Logout is sent only when loginType is above 0, and uses the session key before
				// the fields below clear it.
				if (isLoggedIn())
				{
					new ApiRequestBuilder();
					LogoutRequestTask logoutRequestTask = new LogoutRequestTask(ApiRequestBuilder.buildLogoutParams(appVar.getProductNo(), appVar.getSessionKey()),
							MainActivity.this);
					new Thread(logoutRequestTask).start();
				}
				// 注销
				ApplicationVar app = (ApplicationVar)getApplication();
				// Clears the in-memory session and resets the server URL; these run right after
				// the threads start, so the requests above must already hold their parameters.
				app.setLocation("");
				app.setSessionKey("");
				app.setKeyMod("");
				app.setKeyId("");
				app.setLastLogin("");
				app.setPublicKey("");
				app.setLoginInfo("");
				app.setTitle("");
				app.setMessage("");
				app.setServerUrl("https://client.wallet.example/MEPF_INF2/httppost");
				app.setRealnameStatus("");
				app.setAccountOpen(false);
				
				SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
				// Blanks the saved product number, so onCreate builds no update checker or gesture
				// helper on the next launch.
				settings.putString("bestpay_productno_client", "");
				settings.commit();
				
				// After finish the method still falls through to super.onKeyDown, unlike the toast
				// branch, which returns true to consume the press.
				finish();
			}
			else
			{
				new TopToast(this, getString(R.string.main_exit_app), indexIcon.getHeight() + 10)
						.show();
				// The toast is placed just under the tab icons, using the index icon's height plus
				// 10.
				lastBackPressTime = System.currentTimeMillis();
				return true;
			}
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
	
				// Moves one tab left and stops at 0: from 2 it goes to 1, and from 0 it reselects
				// 0.
				currentTab = "";
				if (ApplicationVar.pushMessageAction > 0)
				{
					ApplicationVar.pushMessageAction--;
					selectTab(ApplicationVar.pushMessageAction);
				} else
				{
					selectTab(0);
				}
		
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
		
				currentTab ="";
				// Moves one tab right and stops at 3: from 3 it reselects 3.
				if (ApplicationVar.pushMessageAction < 3)
				{
					ApplicationVar.pushMessageAction ++;
					selectTab(ApplicationVar.pushMessageAction);
				} else
				{
					selectTab(3);
				}
		
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			currentTab ="";
			// Reloads the current tab without changing the index.
			selectTab(ApplicationVar.pushMessageAction);
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			// Moves focus into the embedded tab content.
			bodyLayout.requestFocus();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private ApplicationVar appInstance = null;
	private ArrayList<AppUsage> runningApps = null;
	
	/**
	 * 获取APK的版本号
	 * 
	 * @return
	 */
	private String getAppVersion(String AppPackageName)
	{
		// Returns an empty string when the package is not installed.
		String versionNumber = "";
		try
		{
			PackageManager pm = getPackageManager();
			PackageInfo pkgInfo;
			pkgInfo = pm.getPackageInfo(AppPackageName, PackageManager.GET_SIGNATURES);
			versionNumber = pkgInfo.versionName.toString();
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return versionNumber;
	}
	
	/**
	 * 初始化所有的TAB
	 */
	private void initTabs()
	{
		// 初始化底部TAB布局
		indexTab = (LinearLayout)findViewById(R.id.bestpay_index_layout);
		// The four tab containers and their icons and underline views are used by selectTab and
		// updateDiscountIcon, which run only after this method.
		accountTab = (LinearLayout)findViewById(R.id.bestpay_account_layout);
		appTab = (LinearLayout)findViewById(R.id.bestpay_app_layout);
		menuTab = (LinearLayout)findViewById(R.id.bestpay_menu_layout);
		// 初始化内容布局
		bodyLayout = (LinearLayout)findViewById(R.id.bestpay_body_layout);
		
		bodyLayout.setOnClickListener(this);
		indexIcon = (ImageView)findViewById(R.id.bestpay_index_layout_img);
		accountIcon = (ImageView)findViewById(R.id.bestpay_account_layout_img);
		menuIcon = (ImageView)findViewById(R.id.bestpay_menu_layout_img);
		discountIcon = (ImageView)findViewById(R.id.bestpay_app_layout_img);
		
		indexUnderline = indexTab.findViewById(R.id.mUnder_Line_index_view);
		accountUnderline = accountTab.findViewById(R.id.mUnder_Line_account_view);
		appUnderline = appTab.findViewById(R.id.mUnder_Line_app_view);
		menuUnderline = menuTab.findViewById(R.id.mUnder_Line_meum_view);
		
		indexTab.setOnClickListener(this);
		accountTab.setOnClickListener(this);
		appTab.setOnClickListener(this);
		menuTab.setOnClickListener(this);
		
		// 恢复现场，初始化静态变量中的对象。
		appMap = ApplicationVar.pendingRequests;
		// appMap is bound to the static ApplicationVar.pendingRequests map, so download display
		// items built in onPostCreate survive this activity being recreated.
		appDatabase = AppDatabase.getInstance(this);
	}

	/**
	 * 按下Home键返回后，根据手势密码状态打开手势密码页面
	 */
	final void checkGestureLock() {
		// Runs after a return from Home. Users with loginType 0 are never sent to the gesture
		// screen.
		int loginType = ((ApplicationVar)getApplication()).getLoginType();
		AppLogger.debug("lock", "onHomePressed ========================================");
		if (GestureLockHelper.shouldSetGesture(this) && loginType != 0) {
			if (GestureLockHelper.isGestureReset(this)) {
				GestureLockHelper.setGestureReset(this, false);
			}
			// pageType 1 asks for a new gesture when one must be set, and clears the reset flag
			// first.
			Intent intent = new Intent(this, Account_GestureSetPwd.class);
			intent.putExtra("pageType", 1);
			intent.putExtra("homeState", 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			Account_GestureSetPwd.fromHome = true;
		} else if (GestureLockHelper.isGestureEnabled(this) && loginType != 0) {
			// pageType 3 asks for the existing gesture when it is enabled; fromHome is set on the
			// target screen in both branches.
			Intent intent = new Intent(this, Account_GestureSetPwd.class);
			intent.putExtra("pageType", 3);
			intent.putExtra("homeState", 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			Account_GestureSetPwd.fromHome = true;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// The message icon and the scrolling notice both open the message center.
			case R.id.img_message:
				Intent messgaeIntent = new Intent(this, More_MessageCenter1.class);
				startActivity(messgaeIntent);
				break;

			case R.id.main_top_autoscroll_textview: {
				Intent intent = new Intent(this, More_MessageCenter1.class);
				startActivity(intent);
			}

			break;

			case R.id.bestpay_index_layout:
				selectTab(0);// 选择第一个tab
				ApplicationVar.pushMessageAction = 0;
				break;
			case R.id.bestpay_account_layout:
				selectTab(1);// 选择第二个tab
				ApplicationVar.pushMessageAction = 1;
				break;
			case R.id.bestpay_app_layout:
				// Only the app tab clears currentTab before switching; the other tabs leave it as
				// it is.
				currentTab = "";
				selectTab(2);// 选择第三个tab
				ApplicationVar.pushMessageAction = 2;
				break;
			case R.id.bestpay_menu_layout:
				selectTab(3);// 选择第四个tab
				ApplicationVar.pushMessageAction = 3;
				break;
			default:
				break;
		}
	}

	/**
	 * 根据tag选择相应的tab
	 * 
	 * @param tag
	 */
	public final void selectTab(int tag) {
		// isNew picks the "_new" variant of the discount icon on every tab, so the marker stays
		// whichever tab is shown.
		final ApplicationVar appVar = (ApplicationVar)getApplication();
		boolean isNew = appVar.isNeedsRefresh();
		Intent intent = null;
		
		switch (tag) {
			case 0:
				indexUnderline.setVisibility(View.VISIBLE);
				accountUnderline.setVisibility(View.GONE);
				appUnderline.setVisibility(View.GONE);
				menuUnderline.setVisibility(View.GONE);
				
				// The body holds one tab's view at a time; the old one is removed before the new
				// one is added.
				bodyLayout.removeAllViews();
				
				indexIcon.setImageResource(R.drawable.main_index_pressed);
				accountIcon.setImageResource(R.drawable.main_account_normal);
				if (isNew) {
					discountIcon.setImageResource(R.drawable.main_discount_normal_new);
				} else {
					discountIcon.setImageResource(R.drawable.main_discount_normal);
				}
				menuIcon.setImageResource(R.drawable.main_more_normal);
				intent = new Intent(this, IndexActivity.class);
				
				// Starts or reuses the embedded activity under the id "index" and shows its
				// window's decor view in the body.
				View contentLayout = getLocalActivityManager().startActivity("index", intent).getDecorView();
				
				bodyLayout.addView(contentLayout);
				break;
			case 1:
				
				indexUnderline.setVisibility(View.GONE);
				accountUnderline.setVisibility(View.VISIBLE);
				appUnderline.setVisibility(View.GONE);
				menuUnderline.setVisibility(View.GONE);
				
				bodyLayout.removeAllViews();
				
				indexIcon.setImageResource(R.drawable.main_index_normal);
				accountIcon.setImageResource(R.drawable.main_account_pressed);
				if (isNew) {
					discountIcon.setImageResource(R.drawable.main_discount_normal_new);
				} else {
					discountIcon.setImageResource(R.drawable.main_discount_normal);
				}
				menuIcon.setImageResource(R.drawable.main_more_normal);
				contentLayout = getLocalActivityManager().startActivity("account",
						new Intent(this, Account_MainActivity1.class)).getDecorView();
				bodyLayout.addView(contentLayout);
				break;
			case 2:
				
				indexUnderline.setVisibility(View.GONE);
				accountUnderline.setVisibility(View.GONE);
				appUnderline.setVisibility(View.VISIBLE);
				menuUnderline.setVisibility(View.GONE);
				
				bodyLayout.removeAllViews();
				indexIcon.setImageResource(R.drawable.main_index_normal);
				accountIcon.setImageResource(R.drawable.main_account_normal);
				
				if (isNew) {
					discountIcon.setImageResource(R.drawable.main_discount_pressed_new);
				} else {
					discountIcon.setImageResource(R.drawable.main_discount_pressed);
				}
				menuIcon.setImageResource(R.drawable.main_more_normal);
				intent = new Intent(this, DiscountActivity.class);
				contentLayout = getLocalActivityManager().startActivity("discount", intent).getDecorView();
				bodyLayout.addView(contentLayout);
				break;
			case 3:
				
				indexUnderline.setVisibility(View.GONE);
				accountUnderline.setVisibility(View.GONE);
				appUnderline.setVisibility(View.GONE);
				menuUnderline.setVisibility(View.VISIBLE);
				
				bodyLayout.removeAllViews();
				indexIcon.setImageResource(R.drawable.main_index_normal);
				accountIcon.setImageResource(R.drawable.main_account_normal);
				if (isNew) {
					discountIcon.setImageResource(R.drawable.main_discount_normal_new);
				} else {
					discountIcon.setImageResource(R.drawable.main_discount_normal);
				}
				menuIcon.setImageResource(R.drawable.main_more_pressed);
				contentLayout = getLocalActivityManager().startActivity("menu", new Intent(this, MoreActivity.class)).getDecorView();
				bodyLayout.addView(contentLayout);
				break;
			// Any tag outside 0 to 3 changes nothing.
			default:
				break;
		}
		
	}
	
	/**
	 * 更新优惠返利图标
	 */
	public final void updateDiscountIcon() {
		// Uses the pressed variant only while tab 2 is current, matching what selectTab shows.
		final ApplicationVar appVar = (ApplicationVar)getApplication();
		boolean isNew = appVar.isNeedsRefresh();
		
		if (ApplicationVar.pushMessageAction == 2) {
			if (isNew) {
				discountIcon.setImageResource(R.drawable.main_discount_pressed_new);
			} else {
				discountIcon.setImageResource(R.drawable.main_discount_pressed);
			}
			
		} else {
			if (isNew) {
				discountIcon.setImageResource(R.drawable.main_discount_normal_new);
			} else {
				discountIcon.setImageResource(R.drawable.main_discount_normal);
			}
			
		}
	}
	
	/**
	 * 判断是否登录
	 */
	public final boolean isLoggedIn() {
		// Logged in means loginType is above 0; 0 means not logged in.
		ApplicationVar appContext = (ApplicationVar)getApplication();
		AppLogger.info("login", "loginType:" + appContext.getLoginType());
		return appContext.getLoginType() > 0;
	}
	
	/**
	 * Created in onPostCreate and registered only on supported devices.
	 */
	private HomeReceiver homeReceiver;
	
	@Override
	protected void onPause() {
		// 保存App状态
		appInstance = (ApplicationVar)getApplication();
		// Saves only when at least one list exists. Each of the three loops below iterates its
		// list, so all three are expected to be set together.
		if (appInstance.getRecordList() != null || appInstance.getPendingList() != null || appInstance.getSelectedList() != null
				|| appInstance.getHistoryList() != null) {
			SharedPreferences sp = getSharedPreferences("AppAndActivity", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			JSONArray apps = new JSONArray();
			JSONArray activitys = new JSONArray();
			JSONArray appUses = new JSONArray();
			JSONArray classes = new JSONArray();
			
			try {
				for (AppInfo app : (ArrayList<AppInfo>)appInstance.getRecordList()) {
					JSONObject json = new JSONObject();
					json.put("AppID", app.getAppId());
					json.put("APPKEYSTORE", app.getKeyStore());
					json.put("AppPackageName", app.getPackageName());
					json.put("IconNote", app.getIconNote());
					json.put("IconTime", app.getIconTime());
					json.put("IconUrl", app.getIconUrl());
					json.put("Name", app.getName());
					json.put("Newestapkver", app.getNewestApkVer());
					json.put("NewFlag", app.getNewFlag());
					json.put("PackageState", app.getPackageState());
					json.put("Provider", app.getProvider());
					json.put("Url", app.getUrl());
					json.put("Validapkver", app.getValidApkVer());
					json.put("Version", app.getVersion());
					json.put("VersionNote", app.getVersionNote());
					
					json.put("FileSize", app.getFileSize());
					json.put("CHECKMD5", app.getCheckMd5());
					json.put("FileType", app.getFileType());
					json.put("StartHtmlURL", app.getStartHtmlUrl());
					json.put("APPCLASS_ID", app.getAppClassId());
					json.put("APPCLASS_NAME", app.getAppClassName());
					json.put("APP_LEVEL", app.getAppLevel());
					json.put("APP_RECOMMENDED", app.getRecommended());
					json.put("APP_NOTICE_TIME", app.getNoticeTime());
					apps.put(json);
				}
				
				// These keys must match the ones read back in onPostCreate; values are stored as
				// their JSON types.
				for (AppUsage app : (ArrayList<AppUsage>)appInstance.getSelectedList()) {
					JSONObject json = new JSONObject();
					json.put("AppUseCount", app.getUseCount());
					json.put("AppId", app.getAppId());
					json.put("AppPackname", app.getPackageName());
					json.put("isDown", app.isDownloaded());
					appUses.put(json);
				}
				
				for (AppClass app : (ArrayList<AppClass>)appInstance.getHistoryList()) {
					JSONObject json = new JSONObject();
					json.put("APPCLASS_ID", app.getClassId());
					json.put("APPCLASS_NAME", app.getClassName());
					json.put("URL", app.getUrl());
					json.put("APPCLASS_LEVEL", app.getLevel());
					json.put("RECOMMEND", app.getRecommend());
					json.put("IMG_DATE", app.getImgDate());
					classes.put(json);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			// During the exit path the 0 already written in onKeyDown is kept.
			if (!exiting) {
				editor.putInt("now_page", ApplicationVar.pushMessageAction);
			}
			editor.putString("apps", apps.toString());
			// "activitys" is always saved as an empty array.
			editor.putString("activitys", activitys.toString());
			editor.putString("appUses", appUses.toString());
			editor.putString("classes", classes.toString());
			editor.commit();
		}
		super.onPause();
	}
	
	/**
	 * Set in initTabs and closed through AppDatabase.close() in onDestroy.
	 */
	AppDatabase appDatabase;
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ApplicationVar appContext = (ApplicationVar)getApplication();
		
		// 恢复App状态
		if (appContext.getRecordList() == null) {
			// Restores only when the record list is null, for example after the process was
			// recreated; otherwise the in-memory lists are kept.
			appInstance = (ApplicationVar)getApplication();
			SharedPreferences sp = getSharedPreferences("AppAndActivity", MODE_PRIVATE);
			SharedPreferences appNoticeTimeSp = getSharedPreferences("appNoticeTime", MODE_PRIVATE);
			String APP, APPUSE, CLASS;
			int nowPage = 0;
			APP = sp.getString("apps", "");
			APPUSE = sp.getString("appUses", "");
			CLASS = sp.getString("classes", "");
			nowPage = sp.getInt("now_page", 0);
			
			// Restores the saved tab index, which onResume then selects.
			if (ApplicationVar.pushMessageAction != nowPage) {
				ApplicationVar.pushMessageAction = nowPage;
			}
			
			// All three saved strings must be non-empty, otherwise nothing is restored. A
			// JSONException anywhere aborts the restore before any list is set.
			if (!APP.equals("") && !APPUSE.equals("") && !CLASS.equals("")) {
				try {
					JSONArray apps = new JSONArray(APP);
					JSONArray appUses = new JSONArray(APPUSE);
					ArrayList<AppInfo> list = new ArrayList<AppInfo>();
					ArrayList<AppUsage> selectedApps = new ArrayList<AppUsage>();
					for (int i = 0; i < apps.length(); i++) {
						JSONObject json = apps.getJSONObject(i);
						AppInfo app = new AppInfo();
						app.setAppId(json.getString("AppID"));
						app.setKeyStore(json.getString("APPKEYSTORE"));
						app.setPackageName(json.getString("AppPackageName"));
						app.setIconNote(json.getString("IconNote"));
						app.setIconTime(json.getString("IconTime"));
						app.setIconUrl(json.getString("IconUrl"));
						app.setName(json.getString("Name"));
						app.setNewestApkVer(json.getString("Newestapkver"));
						app.setNewFlag(json.getString("NewFlag"));
						app.setPackageState(json.getString("PackageState"));
						app.setProvider(json.getString("Provider"));
						app.setUrl(json.getString("Url"));
						app.setValidApkVer(json.getString("Validapkver"));
						app.setVersion(json.getString("Version"));
						app.setVersionNote(json.getString("VersionNote"));
						
						app.setFileSize(json.getString("FileSize"));
						app.setCheckMd5(json.getString("CHECKMD5"));
						app.setFileType(json.getString("FileType"));
						
						app.setAppClassId(Integer.valueOf(json.getString("APPCLASS_ID")).intValue());
						app.setAppClassName(json.getString("APPCLASS_NAME"));
						app.setAppLevel(Integer.valueOf(json.getString("APP_LEVEL")).intValue());
						app.setRecommended(Integer.valueOf(json.getString("APP_RECOMMENDED")).intValue());
						app.setNoticeTime(Long.valueOf(json.getString("APP_NOTICE_TIME")).longValue());
						app.setLastNoticeTime(appNoticeTimeSp.getLong(json.getString("AppID"), 0l));
						app.setStartHtmlUrl(json.getString("StartHtmlURL"));
						// An installed app uses its real version name and an uninstalled one uses
						// "0.0.0".
						boolean bool = AppUtils.isAppInstalled(app.getPackageName(), this);
						boolean isHtmlApp = AppUtils.isHtmlApp(app.getName());
						String string;
						if (bool) {
							string = getAppVersion(app.getPackageName());
						} else {
							string = "0.0.0";
						}
						AppHtmlBean appHtmlBean = new AppHtmlBean();
						if (isHtmlApp) {
							appHtmlBean = AppUtils.getAppHtml(app.getName());
						}
						// HTML apps add the version from their HTML bean; the result becomes
						// latestVersion, compared against app.getVersion() when building display
						// states.
						app.setLatestVersion(AppUtils.compareVersion(string, appHtmlBean.version, app.getVersion()));
						// An app is usable when it is either installed or an HTML app.
						if (!bool && !isHtmlApp) {
							app.setAvailable(false);
						} else {
							app.setAvailable(true);
						}
						
						list.add(app);
					}
					
					for (int i = 0; i < appUses.length(); i++) {
						JSONObject json = appUses.getJSONObject(i);
						AppUsage app = new AppUsage();
						app.setAppId(json.getString("AppId"));
						app.setPackageName(json.getString("AppPackname"));
						app.setUseCount(json.getInt("AppUseCount"));
						app.setDownloaded(json.getBoolean("isDown"));
						selectedApps.add(app);
					}
					
					ArrayList<AppClass> history = new ArrayList<AppClass>();
					JSONArray activitys = new JSONArray(CLASS);
					for (int i = 0; i < activitys.length(); i++) {
						JSONObject json = activitys.getJSONObject(i);
						AppClass app = new AppClass();
						app.setClassId(json.getInt("APPCLASS_ID"));
						app.setClassName(json.getString("APPCLASS_NAME"));
						app.setUrl(json.getString("URL"));
						app.setLevel(json.getInt("APPCLASS_LEVEL"));
						app.setRecommend(json.getInt("RECOMMEND"));
						app.setImgDate(json.getString("IMG_DATE"));
						history.add(app);
					}
					
					appInstance.setRecordList(list);
					appInstance.setSelectedList(selectedApps);
					appInstance.setHistoryList(history);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		@SuppressWarnings("unchecked")
		ArrayList<AppInfo> appInfoArray = (ArrayList<AppInfo>)appContext.getRecordList();
		// Tracks the largest app id, which is later used to push category order ids above every
		// app id.
		int maxAppId = 0;
		
		// The display map is built once per process; it is skipped while the static map still
		// holds items.
		if (appMap.size() <= 0) {
			AppDbHelper dbHelper = new AppDbHelper(this);
			ArrayList downloadItems = (ArrayList)dbHelper.getAllRecords();
			
			for (int i = 0; i < appInfoArray.size(); i++) {
				final AppInfo appInfo = ((AppInfo)appInfoArray.get(i));
				int appId = Integer.valueOf(appInfo.getAppId());
				
				if (appId > maxAppId) maxAppId = appId;
				
				AppDisplayItem appDisplayItem = new AppDisplayItem();
				
				appDisplayItem.appId = appId;
				appDisplayItem.packageName = appInfo.getPackageName();
				appDisplayItem.available = false;
				
				if (appInfo.isAvailable()) {
					appDisplayItem.available = true;
				}
				
				appDisplayItem.iconTime = appInfo.getIconTime();
				appDisplayItem.name = appInfo.getName();
				appDisplayItem.provider = appInfo.getProvider();
				appDisplayItem.version = appInfo.getVersion();
				appDisplayItem.url = appInfo.getUrl();
				appDisplayItem.fileSize = Integer.valueOf(appInfo.getFileSize());
				appDisplayItem.originalSize = Integer.valueOf(appInfo.getFileSize());
				// 201 is the state for an app with no download record.
				appDisplayItem.state = 201;
				appDisplayItem.checkMd5 = appInfo.getCheckMd5();
				appDisplayItem.latestVersion = appInfo.getLatestVersion();
				appDisplayItem.fileType = appInfo.getFileType();
				
				for (DownloadRecord downloadItem : (ArrayList<DownloadRecord>)downloadItems) {
					int downloadAppId = downloadItem.appId;
					if (downloadAppId == appId) {
						appDisplayItem.filePath = downloadItem.filePath;// 文件的默认路径
						appDisplayItem.downloadedSize = downloadItem.downloadedSize;// 目前已完成的大小
						
						// 使用数据库中有效的下载文件总大小
						if (downloadItem.totalSize > 0) appDisplayItem.fileSize = downloadItem.totalSize;
						// A matching download record overrides the state. Its total size replaces
						// the catalog size only when it is positive.
						appDisplayItem.state = downloadItem.state;

						// A record in state 4 that is not fully downloaded becomes state 2. For
						// example, 300 of 1000 bytes in state 4 gives 2.
						if (downloadItem.state == 4 && downloadItem.downloadedSize < downloadItem.totalSize) {
							appDisplayItem.state = 2;
						}
						
						// Checked after the state 4 rule, so equal sizes always end in state 1,
						// even for a record in state 4.
						if (downloadItem.downloadedSize == downloadItem.totalSize) { // 进度与总大小相等
							appDisplayItem.state = 1;
						}
						
						break;
					}
				}
				// When latestVersion equals the catalog version, state 6 wins over any download
				// state and the saved download record is deleted.
				if (appDisplayItem.latestVersion.equals(appDisplayItem.version)) {
					appDisplayItem.state = 6;
					dbHelper.clearDownloadRecord(appId); // 清除下载记录
				}
				appMap.put(appId, appDisplayItem);
			}
		}
		
		// 恢复现场，初始化静态变量中的对象。
		if (ApplicationVar.paramCache != null && ApplicationVar.paramCache.size() <= 0) {
			// Groups apps by class id into AppCategory objects in paramCache; this runs only when
			// paramCache exists and is empty.
			for (int k = 0; k < appInfoArray.size(); k++) {
				int classId = ((AppInfo)appInfoArray.get(k)).getAppClassId();
				String className = ((AppInfo)appInfoArray.get(k)).getAppClassName();
				String newFlag = ((AppInfo)appInfoArray.get(k)).getNewFlag();
				if (ApplicationVar.paramCache.containsKey(classId)) {
					AppCategory appCategory = (AppCategory)ApplicationVar.paramCache.get(classId);
					// A category is flagged new only for an app with NewFlag "1", a level of 2,
					// and no preference entry under its app id marking it as seen. In an existing
					// category the flag is only ever raised, never cleared.
					if (newFlag.equals("1")
							&& !prefs.getBoolean(((AppInfo)appInfoArray.get(k)).getAppId(), false)
							&& ((AppInfo)appInfoArray.get(k)).getAppLevel() == 2) {
						appCategory.setNewFlag(newFlag);
					}
					appCategory.getApps().add(appInfoArray.get(k));
				} else {
					AppCategory appCategory = new AppCategory();
					appCategory.setCategoryId(classId);
					appCategory.setName(className);
					if (newFlag.equals("1")
							&& !prefs.getBoolean(((AppInfo)appInfoArray.get(k)).getAppId(), false)
							&& ((AppInfo)appInfoArray.get(k)).getAppLevel() == 2) {
						appCategory.setNewFlag("1");
					} else {
						appCategory.setNewFlag("0");
					}
					
					ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
					appInfos.add(appInfoArray.get(k));
					appCategory.setApps(appInfos);
					ApplicationVar.paramCache.put(classId, appCategory);
				}
			}
			
			// The index and more groupings below are rebuilt from scratch, so stale entries are
			// dropped first.
			if (ApplicationVar.callbackCache.size() > 0) ApplicationVar.callbackCache.clear();
			
			if (ApplicationVar.sessionCache.size() > 0) ApplicationVar.sessionCache.clear();
			
			int maxV = 0;
			for (Integer key : (Set<Integer>)ApplicationVar.paramCache.keySet()) {
				AppCategory appCategory = (AppCategory)ApplicationVar.paramCache.get(key);
				
				// Order id is class id + maxAppId + 1, so it is always above every app id: with
				// maxAppId 40, class 3 gets 44. maxV keeps the largest.
				int orderId = appCategory.getCategoryId() + maxAppId + 1;
				appCategory.setOrderId(orderId);
				if (orderId > maxV) {
					maxV = orderId;
				}
			}
			
			// 首先筛选入住首页的应用和分类
			ArrayList<AppClass> historyArray = (ArrayList<AppClass>)appContext.getHistoryList();
			ArrayList<AppInfo> index = new ArrayList<AppInfo>();
			ArrayList<AppCategory> indexArray = new ArrayList<AppCategory>();
			
			ArrayList<AppInfo> more = new ArrayList<AppInfo>();
			ArrayList<AppCategory> moreArray = new ArrayList<AppCategory>();
			String moreNewFlag = "0";
			
			// Level 0 apps go straight onto the home list and level 1 apps onto the "more" list;
			// level 2 apps are placed through their class.
			for (AppInfo appInfo : appInfoArray) {
				int appLevel = appInfo.getAppLevel();
				if (appLevel == 0) {
					index.add(appInfo);
				} else if (appLevel == 1) {
					if (appInfo.getNewFlag().equals("1")
							&& !prefs.getBoolean(appInfo.getAppId() + "", false)) {
						moreNewFlag = "1";
					}
					more.add(appInfo);
				} else if (appLevel == 2) {
					int classId = appInfo.getAppClassId();
					// Level 2 apps are dropped when there is no history list, and also when their
					// class is not found in it.
					if (historyArray == null || historyArray.size() <= 0) {
						continue;
					} else {
						for (AppClass history : historyArray) {
							if (classId == history.getClassId()) {
								if (history.getLevel() == 0) {
									boolean inArray = false;
									for (AppCategory added : indexArray) {
										if (added.getCategoryId() == classId) {
											inArray = true;
											break;
										}
									}
									// A history level of 0 puts the class's category on the home
									// page, and any other level puts it under "more". Each
									// category is added once, checked by category id, and given
									// the history's URL, recommend value and image date.
									if (!inArray) {
										AppCategory appCategory = (AppCategory)ApplicationVar.paramCache
												.get(classId);
										appCategory.setUrl(history.getUrl());
										appCategory.setRecommend(history.getRecommend());
										appCategory.setImgDate(history.getImgDate());
										indexArray.add(appCategory);
									}
								} else {
									// A new class under "more" also marks the "more" entry itself
									// as new.
									if (((AppCategory)ApplicationVar.paramCache.get(classId)).getNewFlag()
											.equals("1"))
										moreNewFlag = "1";
									boolean inArray = false;
									for (AppCategory added : moreArray) {
										if (added.getCategoryId() == classId) {
											inArray = true;
											break;
										}
									}
									if (!inArray) {
										AppCategory appCategory = (AppCategory)ApplicationVar.paramCache
												.get(classId);
										appCategory.setUrl(history.getUrl());
										appCategory.setRecommend(history.getRecommend());
										appCategory.setImgDate(history.getImgDate());
										moreArray.add(appCategory);
									}
								}
								break;
							}
						}
					}
				}
				
			}
			if (index != null && index.size() > 0) {
				// Sorting relies on the compareTo of AppInfo and AppCategory.
				Collections.sort(index);
				ApplicationVar.callbackCache.put("index", index);
			}
			if (indexArray != null && indexArray.size() > 0) {
				Collections.sort(indexArray);
			}
			if (more != null && more.size() > 0 || moreArray != null
					&& moreArray.size() > 0) {
				if (more != null && more.size() > 0)
					ApplicationVar.callbackCache.put("more", more);
				if (moreArray != null && moreArray.size() > 0)
					ApplicationVar.sessionCache.put("more", moreArray);
				// The synthetic "更多" category gets maxV + 1 as both its order id and category id,
				// so they exceed every real category's order id. It is appended after the sort, so
				// it stays last in indexArray.
				AppCategory appCategory = new AppCategory();
				appCategory.setOrderId(maxV + 1);
				appCategory.setCategoryId(maxV + 1);
				appCategory.setLevel(0);
				appCategory.setName("更多");
				if (moreNewFlag.equals("1")) {
					appCategory.setNewFlag("1");
				} else {
					appCategory.setNewFlag("0");
				}
				appCategory.setUrl("");
				appCategory.setImgDate("");
				indexArray.add(appCategory);
			}
			
			// onDestroy reads the last element of this list to decide which header icon to keep.
			if (indexArray != null && indexArray.size() > 0) ApplicationVar.sessionCache.put("index", indexArray);
		}
		
		SharedPreferences pswSp = getSharedPreferences("verificationpaypsw",
				MODE_PRIVATE);
		SharedPreferences.Editor psweditor = pswSp.edit();
		
		
		// If the stored value is not a string, getString throws and the key is removed, so the
		// reads below return the default.
		try {
			pswSp.getString("ismodify"+appContext.getProductNo(),
					"");
			
		} catch (Exception e) {
			psweditor.remove("ismodify"+appContext.getProductNo());
			psweditor.commit();
		}
		
		System.out.println("是否修改过密码：" + pswSp.getString("ismodify"+appContext.getProductNo(), "").trim());
									
		// The pay-password prompt opens only when the user is logged in, the account is open, the
		// stored flag is "0", the prompt was not skipped, and this is the first onPostCreate since
		// the creation flag was cleared.
		if ((appContext.getLoginType() !=0)
				&&appContext.isAccountOpen()
				&& "0".equals(pswSp.getString("ismodify"+appContext.getProductNo(), ""))
				&& (!pswSp.getBoolean("ispswskip"+appContext.getProductNo(), false))
				&& (!prefs.getBoolean("ismainactivitycreate", false))) {

			Intent intent = new Intent(this,
					Account_PayPsw_ShowDialog_Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 如果Task里面已经存在了这个Activity实例，则把在它上面的实例都结束掉，这样这个Activity就拥有了顶端位置
			startActivity(intent);
		}
		SharedPreferences.Editor settings = prefs.edit();

		// 标记onPostCreate创建
		settings.putBoolean("ismainactivitycreate", true);
		// Set after the check, so recreating the activity does not show the prompt again until the
		// exit path clears the flag.
		settings.commit();
		homeReceiver = new HomeReceiver(this);
		c.a().a(this);
		// Both homeReceiver and msgReceiver listen to the same action set, and the badge, message
		// icon and notice views are looked up only inside this branch.
		if (isSupportedDevice()) {
			// 注册各种广播
			IntentFilter action = new IntentFilter();
			// 删除个人通知或者系统通知
			action.addAction("com.galtaria.msg_count_delete_activity_click");
			action.addAction("com.galtaria.msg_count_delete_activity_edit");
			action.addAction("com.galtaria.msg_count_delete_system");
			// 增加个人通知或者系统通知
			action.addAction("com.galtaria.msg_count_add_activity");
			action.addAction("com.galtaria.msg_count_add_system");
			// 监听主动登录成功的Action
			action.addAction("com.galtaria.trunkbow.msg_login_success");
			// 监听主动退出成功的Action
			action.addAction("com.galtaria.trunkbow.msg_logout");
			// 监听系统时间被设置的Action
			action.addAction("android.intent.action.TIME_SET");

			action.addAction("com.galtaria.msg_count_refresh");
			registerReceiver(homeReceiver, action);
			registerReceiver(msgReceiver, action);
			AppLogger.debug("life", "注册广播的action:" + action.getAction(0));
			
			framelayout = (FrameLayout)findViewById(R.id.framelayout);
			badgeView = (BadgeView)findViewById(R.id.main_badgeView);
			messageIcon = (ImageView)findViewById(R.id.img_message);
			messageIcon.setOnClickListener(this);
			AppLogger.debug("life", "显示系统公告");
			// 获得显示公告的TextView
			noticeText = (MarqueeTextView)findViewById(R.id.main_top_autoscroll_textview);
			noticeText.setOnClickListener(this);
			isLoggedIn();
			// Requests notices of type "0" as soon as the notice view is ready.
			requestNotice("0");
			noticeText.setFocusable(true);
			noticeText.setFocusableInTouchMode(true);
			noticeText.requestFocus();
		
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("show_notification_broadcast_main");
		// Registered on every device; onDestroy unregisters it separately.
		registerReceiver(noticeReceiver, filter);
	}

	@Override
	protected void onResume() {
		// A push-started launch is honored only within 90000 ms (90 seconds) of the stored time,
		// and only once, because the flag is cleared below.
		Long runTime = prefs.getLong("push_message_run_app_time", 0L);
		// 由推送消息启动且未超时，跳转到推送指定的页面
		if (prefs.getBoolean("start_pushMessage_Receiver_flag", false)
				&& System.currentTimeMillis() - runTime < 90000L) {
			String intentFlag = prefs.getString("push_message_intent_flag", "01");
			// Push flags map to tab indexes: 1 to 0, 2 to 1, 3 to 3, 4 to 2, and anything else to
			// 0. For example "04" parses to 4 and opens tab 2.
			switch (Integer.parseInt(intentFlag)) {
				case 1:
					ApplicationVar.pushMessageAction = 0;
					break;
				case 2:
					ApplicationVar.pushMessageAction = 1;
					break;
				case 3:
					ApplicationVar.pushMessageAction = 3;
					break;
				case 4:
					ApplicationVar.pushMessageAction = 2;
					break;
				default:
					ApplicationVar.pushMessageAction = 0;
					break;
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("start_pushMessage_Receiver_flag", false);
			editor.commit();
			// Flag "03" opens the message center instead of switching tabs, although
			// pushMessageAction has already been set to 3.
			if (intentFlag.equalsIgnoreCase("03")) {
				ApplicationVar.fromPushMessage = true;
				startActivity(new Intent(this, More_MessageCenter1.class));
			} else {
				selectTab(ApplicationVar.pushMessageAction);
			}
		} else if (ApplicationVar.homePressed) {
			// Cleared before checking, so the gesture screen opens only once per return from Home;
			// in this branch no tab is reselected.
			ApplicationVar.homePressed = false;
			checkGestureLock();
		} else {
			// The normal resume path reloads the saved or current tab.
			selectTab(ApplicationVar.pushMessageAction);
		}
		super.onResume();
	}
	
	// 显示应用公告
	AsyncTask noticeTask;
	String[] tabLabels;
	
	
	final void requestNotice(String type) {
		noticeTask = new NoticeTask(MainActivity.this,type);
		ApplicationVar appContext = (ApplicationVar)getApplication();
		String productNo = appContext.getProductNo();
		AppLogger.debug("life", "productNo" + productNo);
		String seq = appContext.getLocation();
		ApplicationVar appApp = (ApplicationVar)getApplication();
		StringBuffer appIdList = new StringBuffer();
		appIdList.append("{\"AppListRecord\":[");
		// Lists only installed apps from the record list, which must not be null. The result looks
		// like {"AppListRecord":[{"APPID":"7"},{"APPID":"9"}]}.
		for (int m = 0; m < appApp.getRecordList().size(); m++) {
			// 获取应用包名，如果不存在，不记录appid
			String packageName = ((AppInfo)appApp.getRecordList().get(m)).getPackageName();
			if(AppUtils.isAppInstalled(packageName,MainActivity.this)){
				appIdList.append("{\"APPID\":" + "\"" + ((AppInfo)appApp.getRecordList().get(m)).getAppId() + "\"" + "}");
				appIdList.append(",");
			}		
		}
		// Trims the trailing comma; with no installed apps the last character is "[", so the
		// result is {"AppListRecord":[]}.
		if (appIdList.charAt(appIdList.length() - 1) == ',') appIdList.setLength(appIdList.length() - 1);
		appIdList.append("]}");
		String sessionKey = appContext.getSessionKey();
		// Arguments in order: product number, location, notice type, session key, an empty string,
		// "0" and the app id list.
		noticeTask.execute(productNo, seq,type,sessionKey,"",0 + "",appIdList.toString());
	}
	
	int pageIndex;
	
	ActivityInfoGroup selectedGroup;
	
	ActivityInfoGroup pendingGroup;
	
	/**
	 * Must be filled with message objects before fillActivityGroup reads entries from it by index.
	 */
	JSONArray msgArray;
	
	// 个人消息和系统消息绿点 +数目
	BadgeView badgeView;
	
	private ImageView messageIcon;
	// 显示公告布局
	FrameLayout framelayout;

	List items;
	
	
	/** 消息首页广播 */
	private BroadcastReceiver msgReceiver = new MessageReceiver(this);
	
	/**
	 * Created when the field is initialized, so it is never null when onPostCreate registers it.
	 */
	private BroadcastReceiver noticeReceiver = new NoticeReceiver(this);
	
	/**
	 * 显示公告的横向滚动文字
	 */
	MarqueeTextView noticeText;

	int pendingCount = 0;
	
	int noticeCount = 0;
	
	/**
	 * Shared app-wide through ApplicationVar.setMainHandler and passed to ActivityListTask so
	 * results reach the UI thread.
	 */
	Handler uiHandler = new UiHandler2(this);
	
}
