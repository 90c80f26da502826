/*
 * Shows discount activities filtered by a chosen province area code, plus a lottery tab that
 * embeds Lottery_TreasureBoxActivity as a child window. onPause saves the application's pending
 * activity list as JSON in the "AppAndActivity" preferences, and onPostCreate reads it back when
 * that list is null. filterActivities rebuilds filteredActivities, the same list object the grid
 * adapter wraps. startCountdown then marks the current app's entry, redraws the current tab and
 * restarts a one-second timer. The shown tab is held in tabType, but showTab only shows the
 * lottery tab while lotteryTabSelected is true; otherwise it falls back to the activity tab.
 */
package com.evlevio.bestpayclient;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ActivityInfo2;
import com.evlevio.bestpayclient.request.QualificationRequest;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.view.DiscountAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 优惠活动页面，包括活动列表和摇奖抽实惠两个tab
public class DiscountActivity extends ActivityGroup implements View.OnClickListener {
	private TextView lotteryBoxTitle;		// 摇奖抽实惠
	private TextView activityTab;			// 活动
	private RelativeLayout provinceLayout;	// 省份
	ImageView lotteryNewTag;				// 摇奖抽实惠的新标签图样
	private LinearLayout bodyLayout;		// 内容区域
	private LinearLayout lotteryView;		// 没有活动时显示的view内容
	ArrayList activities;				// 完整的活动列表
	/**
	 * The adapter is built on this exact list object, so filtering clears and refills it in place
	 * instead of assigning a new list.
	 */
	private ArrayList filteredActivities = new ArrayList();		// 展示过滤后的活动列表
	private RelativeLayout lotteryLayout;	// 摇奖抽实惠的带图标箭头区域
	private RelativeLayout activityLayout;	// 活动的带图标箭头区域
	private View activitySelector;			// 活动tab上的下划线
	private View lotterySelector;			// 摇奖抽实惠tab上的下划线
	Timer timer;		// 倒计时timer
	long serverTime;	// 当前的服务器时间
	String areaCode = "";	// 这次显示的地区代码
	Dialog provinceDialog;				// 选择省份对话框
	String[] provinceNames;				// 省份名称列表
	String[] areaCodes;					// 省份代码
	/**
	 * Also acts as a wildcard in an activity's Areas list: a specific province matches any
	 * activity that lists this code.
	 */
	private final String anyAreaCode = "000000";		// 号码段
	private final String nationwideAreaCode = "999999";	// 全国
	private LinearLayout noActivityLayout;		// 没有活动时的内容
	private TextView noLotteryText;				// 没有摇奖抽实惠活动时显示的文字
	/**
	 * Appended to the "baibaoxiangisfirst" preference key when the lottery tab is opened.
	 */
	String prefKeySuffix = "";		// 摇奖抽实惠新标签存储键的后缀
	private TextView provinceText;	// 省份区域显示内容
	Context context;
	int tabType;						// 当前的tab类型
	private GridView discountGrid;
	private DiscountAdapter adapter;
	ApplicationVar appVar;
	private String currentAppId = "";	// 当前的应用id
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Checked by showTab and refreshView; while false, a request for the lottery tab falls back to
	 * the activity tab.
	 */
	boolean lotteryTabSelected = false;		// 摇奖抽实惠是否已经加载，true：已经加载，false：没有加载
	boolean hasActivities = true;			// 当前是否有活动在显示
	private String lastProductNo = "";

	/**
	 * Set to true once the first request thread starts, so later onResume calls do not submit
	 * again.
	 */
	boolean qualificationRequested = false;		// 是否已经提交过查询抽奖资格的请求
	private final int tabUnset = 1;
	private final int tabLottery = 100;
	private final int tabActivity = 101;
	private final int openAccountDialogId = 9;
	private final int loginRequestCode = 10002;

	/**
	 * Passed to QualificationRequest, which runs off the UI thread.
	 */
	Handler uiHandler = new UiHandler(this);
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private BroadcastReceiver timeChangeReceiver = new TimeChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.discount);
		appVar = (ApplicationVar) this.getApplication();
		provinceNames = getResources().getStringArray(R.array.province);
		areaCodes = getResources().getStringArray(R.array.areaCode);

		// 监控手机号码的变化，包括是否切换了登录用户
		lastProductNo = appVar.getProductNo();
		prefsEditor = PreferenceManager.getDefaultSharedPreferences(this)
				.edit();

		// 监听时间是否被修改
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);

		registerReceiver(timeChangeReceiver, filter);

		// Read from a static field of MainActivity; startCountdown and filterActivities compare it
		// with each activity's app id to mark the selected entry.
		currentAppId = MainActivity.currentTab; // 获得当前的应用ID

		tabType = tabActivity; // 缺省选中的是活动菜单

		lotteryBoxTitle = (TextView) findViewById(R.id.lottery_box_title);
		activityTab = (TextView) findViewById(R.id.tv_activity);
		provinceText = (TextView) findViewById(R.id.tv_province);
		noLotteryText = (TextView) findViewById(R.id.tv_activity_no_lottery);
		bodyLayout = (LinearLayout) findViewById(R.id.ll_body_layout);
		provinceLayout = (RelativeLayout) findViewById(R.id.rl_province_layout);
		lotteryLayout = (RelativeLayout) findViewById(R.id.rl_lottery_layout);
		activityLayout = (RelativeLayout) findViewById(R.id.rl_activity_layout);
		lotterySelector = (View) findViewById(R.id.select_lottery);
		activitySelector = (View) findViewById(R.id.select_activity);
		lotteryNewTag = (ImageView) findViewById(R.id.lottery_new_tag);

		discountGrid = (GridView) findViewById(R.id.discount2_gridview);

		// 创建没有活动时对应的view
		lotteryView = (LinearLayout) this.getLayoutInflater().inflate(
				R.layout.activity_lottery, null);
		noActivityLayout = (LinearLayout) lotteryView
				.findViewById(R.id.ll_no_activity);

		lotteryBoxTitle.setOnClickListener(this);
		activityTab.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);

		// 检查摇奖资格
		LotteryQualifyTask qualityTask = new LotteryQualifyTask(this);
		// Runs at creation with the current product number and location; onActivityResult starts
		// the same task again after a login.
		qualityTask.execute(appVar.getProductNo(), appVar.getLocation());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Restores only when the application holds no list, so a list already in memory is never
		// replaced by the stored copy.
		if (((ApplicationVar) getApplication()).getPendingList() == null) {
			appVar = (ApplicationVar) DiscountActivity.this.getApplication();
			SharedPreferences preferences = getSharedPreferences(
					"AppAndActivity", 0);
			String activities = preferences.getString("activitys", "");
			// An empty string means nothing has been saved yet, and the pending list stays null.
			if (!activities.equals("")) {
				try {
					// The keys read here must match, exactly as spelled, the keys written in
					// onPause.
					JSONArray avititysArr = new JSONArray(activities);
					ArrayList activitys = new ArrayList();
					for (int i = 0; i < avititysArr.length(); i++) {
						// getString throws JSONException when a key is missing, which skips
						// setPendingList, so the whole restore is dropped and the list stays null.
						JSONObject a = avititysArr.getJSONObject(i);
						ActivityInfo2 act = new ActivityInfo2();
						act.setActivityId(a.getString("ActivityID"));
						act.setAppId(a.getString("AppID"));
						act.setAppNotice(a.getString("AppNotice"));
						act.setCycleType(a.getString("CycelType"));
						act.setDesc(a.getString("Desc"));
						act.setDispControl(a.getString("DispControl"));
						act.setEndTime(a.getString("EndTime"));
						act.setIconId(a.getString("IconID"));
						act.setIconNote(a.getString("IconNote"));
						act.setIconTime(a.getString("IconTime"));
						act.setIconUrl(a.getString("IconURL"));
						act.setIntroduction(a.getString("Introduction"));
						act.setName(a.getString("Name"));
						act.setNewFlag(a.getString("NewFlag"));
						act.setQualification(a.getString("Qulification"));
						act.setQualificationNote(a
								.getString("QualificationNote"));
						act.setRebateAmount(a.getString("Rebatemount"));
						act.setRewardDesc(a.getString("RewardDesc"));
						act.setRewardLeft(a.getString("Rewardleft"));
						act.setShareInfo(a.getString("ShareInfo"));
						act.setSkFlag(a.getString("SKFlag"));
						act.setStartTime(a.getString("StartTime"));
						act.setState(a.getString("State"));
						act.setStopDesc(a.getString("StopDesc"));
						act.setSystemTime(a.getString("SystemTime"));
						act.setTimeDesc(a.getString("TimeDesc"));
						act.setTitle(a.getString("Title"));
						act.setTotalReward(a.getString("Totalreward"));
						act.setType(a.getString("Type"));
						act.setTypeId(a.getString("TypeID"));
						act.setAreas(a.getString("Areas"));
						activitys.add(act);
					}
					appVar.setPendingList(activitys);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	protected void onPause() {
		appVar = (ApplicationVar) getApplication();
		// Nothing is written when the list is null, so any previously saved JSON is kept.
		if (appVar.getPendingList() != null) {
			SharedPreferences preferences = getSharedPreferences(
					"AppAndActivity", 0);
			SharedPreferences.Editor editor = preferences.edit();
			JSONArray avititysArr = new JSONArray();
			try {
				if (appVar.getPendingList() != null) {
					ArrayList activitys = (ArrayList) appVar.getPendingList();
					for (int i = 0; i < activitys.size(); i++) {
						ActivityInfo2 a = (ActivityInfo2) activitys.get(i);
						JSONObject act = new JSONObject();
						act.put("ActivityID", a.getActivityId());
						act.put("AppID", a.getAppId());
						act.put("AppNotice", a.getAppNotice());
						act.put("CycelType", a.getCycleType());
						act.put("Desc", a.getDesc());
						act.put("DispControl", a.getDispControl());
						act.put("EndTime", a.getEndTime());
						act.put("IconID", a.getIconId());
						act.put("IconNote", a.getIconNote());
						act.put("IconTime", a.getIconTime());
						act.put("IconURL", a.getIconUrl());
						act.put("Introduction", a.getIntroduction());
						act.put("Name", a.getName());
						act.put("NewFlag", a.getNewFlag());
						act.put("QualificationNote", a.getQualificationNote());
						act.put("Qulification", a.getQualification());
						act.put("Rebatemount", a.getRebateAmount());
						act.put("RewardDesc", a.getRewardDesc());
						act.put("Rewardleft", a.getRewardLeft());
						act.put("ShareInfo", a.getShareInfo());
						act.put("SKFlag", a.getSkFlag());
						act.put("StartTime", a.getStartTime());
						act.put("State", a.getState());
						act.put("StopDesc", a.getStopDesc());
						act.put("SystemTime", a.getSystemTime());
						act.put("TimeDesc", a.getTimeDesc());
						act.put("Title", a.getTitle());
						// org.json's put with a null value removes the key, and the later
						// getString in onPostCreate would then throw; an empty string keeps the
						// key present.
						if (a.getTotalReward() == null) {
							act.put("Totalreward", "");
						} else
							act.put("Totalreward", a.getTotalReward());
						act.put("Type", a.getType());
						act.put("TypeID", a.getTypeId());
						act.put("Areas", a.getAreas());
						avititysArr.put(act);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			editor.putString("activitys", avititysArr.toString());
			// commit writes synchronously before the pause completes.
			editor.commit();
		}
		super.onPause();
	}

	protected void onResume() {
		super.onResume();

		// queryQualification checks its own flag, so this submits at most once over the activity's
		// life.
		if (isLoggedIn()) {
			queryQualification();		// 提交查询请求
		}

		// A changed product number means the logged-in user changed.
		if (!appVar.getProductNo().equals(lastProductNo)) {
			// 手机号码变了，说明登录的用户变化了
			lastProductNo = appVar.getProductNo();

			// Only re-filters when a list is already loaded; otherwise the area is picked up later
			// by refreshView.
			if (activities != null && activities.size() > 0) {
				// 已经成功地加载了活动列表
				restoreLastSelection();
			}
		} else {
			// 手机号码没有变化
			if (tabLottery == tabType && lotteryTabSelected && isLoggedIn()) {
				bodyLayout.removeAllViews();
				Intent intent = new Intent(context,
						Lottery_TreasureBoxActivity.class);
				Window window = ((ActivityGroup) context)
						.getLocalActivityManager().startActivity(
								"Lottery_TreasureBoxActivity", intent);
				View view = window.getDecorView();
				bodyLayout.addView(view);
			}
		}
	}

	/**
	 * 提交查询请求
	 */
	final void queryQualification() {
		// The flag is set after the thread starts and is never cleared in this method.
		if (!qualificationRequested) {
			// 还没有提交过请求，则提交一次
			List nameValuePairs = AppUtils.buildParams(this,
					"queryLotQualification", "",
					appVar.getSessionKey());

			// Adds the phone number and location to the common parameters built for the
			// "queryLotQualification" call.
			nameValuePairs.add(new BasicNameValuePair("PRODUCTNO",
					appVar.getProductNo()));

			nameValuePairs.add(new BasicNameValuePair("LOCATION", appVar
					.getLocation()));

			QualificationRequest request = new QualificationRequest(uiHandler,
					nameValuePairs, this);
			Thread thread = new Thread(request);
			thread.start();

			qualificationRequested = true;
		}
	}

	/**
	 * 刷新显示的内容
	 */
	private void refreshView() {
		// 显示省份
		provinceLayout.setVisibility(View.VISIBLE);

		// Area code is loaded lazily, the first time the view is drawn.
		if (AppUtils.isBlank(areaCode)) {
			// 当前的地区代码还没有装载
			loadLastAreaCode();
		}

		String province = "";
		if (!AppUtils.isBlank(areaCode)) {
			// 地区代码有效
			if (nationwideAreaCode.equals(areaCode)) {
				// 全国的情况
				province = "全国";
			} else {
				for (int i = 0; i < areaCodes.length; i++) {
					// The bound check guards against provinceNames being shorter than areaCodes.
					if (areaCodes[i].equals(areaCode)
							&& i < provinceNames.length) {
						// 找到匹配的地区代码
						province = provinceNames[i];
						break;
					}
				}
			}
		}

		provinceText.setText(province);

		// Both branches set the tab header the same way; they differ in showing the grid or the
		// empty-state view.
		if (hasActivities) {
			// 有活动显示
			if (lotteryTabSelected) {
				noLotteryText.setVisibility(View.GONE);
				activityLayout.setVisibility(View.VISIBLE);
				lotteryLayout.setVisibility(View.VISIBLE);
				activitySelector.setVisibility(View.VISIBLE);
				lotterySelector.setVisibility(View.INVISIBLE);
				lotteryBoxTitle.setTextColor(getResources().getColor(
						R.color.blackText));
				activityTab.setTextColor(getResources().getColor(
						R.color.color_message_tab));
			} else {
				noLotteryText.setVisibility(View.VISIBLE);
				activityLayout.setVisibility(View.GONE);
				lotteryLayout.setVisibility(View.GONE);
			}
			discountGrid.setVisibility(View.VISIBLE);
			bodyLayout.setVisibility(View.GONE);
			// Created once, on the first draw; later calls only notify, because the adapter
			// already holds filteredActivities.
			if (adapter == null) {
				adapter = new DiscountAdapter(context, filteredActivities,
						appVar, discountGrid);
				discountGrid.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			// 没有活动显示
			if (lotteryTabSelected) {
				noLotteryText.setVisibility(View.GONE);
				activityLayout.setVisibility(View.VISIBLE);
				lotteryLayout.setVisibility(View.VISIBLE);
				activitySelector.setVisibility(View.VISIBLE);
				lotterySelector.setVisibility(View.INVISIBLE);
				lotteryBoxTitle.setTextColor(getResources().getColor(
						R.color.blackText));
				activityTab.setTextColor(getResources().getColor(
						R.color.color_message_tab));
			} else {
				noLotteryText.setVisibility(View.VISIBLE);
				activityLayout.setVisibility(View.GONE);
				lotteryLayout.setVisibility(View.GONE);
			}
			discountGrid.setVisibility(View.GONE);
			// Cleared first so lotteryView, which has no parent, is never added twice.
			bodyLayout.removeAllViews();
			bodyLayout.setVisibility(View.VISIBLE);
			bodyLayout.addView(lotteryView);
			noActivityLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer runs on its own thread and would keep firing after destruction if not
		// cancelled.
		if (timer != null) {
			timer.cancel();
		}
		unregisterReceiver(timeChangeReceiver);
	}

	/**
	 * 获取缺省的地区代码
	 * 
	 * @return
	 */
	final String defaultAreaCode() {
		// Login type 2 gives nationwide; type 1, 0 or any other value gives the number-segment
		// code.
		if (appVar.getLoginType() == 1) {
			// 登录类型1，缺省显示号码段
			return anyAreaCode;
		} else if (appVar.getLoginType() == 2) {
			return nationwideAreaCode;
		}

		return anyAreaCode;
	}

	/**
	 * 将以前设置的地区,从存储中加载进来 有可能手机号码已经在切换中变化了,这时候还需要重新加载
	 */
	private String loadLastAreaCode() {
		// 初始化属性
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Area code and phone number are stored as a pair; a saved area is only valid for the
		// phone number stored with it.
		String lastCode = prefs.getString("LastPhoneAreaCode", "");
		String lastProductNo = prefs.getString("LastPhoneProductNo",
				"");

		/* 缺省显示号码段内的活动 */
		areaCode = defaultAreaCode(); // 默认为号码段
		// Example: the stored number matches the current one and the stored code is not blank, so
		// the stored code wins. If the number differs, the default from defaultAreaCode stays.
		if (lastProductNo.equals(appVar.getProductNo())
				&& !AppUtils.isBlank(lastCode)) {
			// 同一个手机号码的地区选择可以保持，省份变更以地区选择为准
			areaCode = lastCode;
		}

		// Also assigned to the areaCode field, which refreshView and reloadCurrentArea read.
		return areaCode;
	}

	/**
	 * 加载上次选中的地区显示
	 */
	final void restoreLastSelection() {
		// 初始化属性
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		String lastProductNo = prefs.getString("LastPhoneProductNo",
				"");
		String lastCode = prefs.getString("LastPhoneAreaCode", "");
		boolean simpleReloadArea = false;

		/* 缺省显示号码段内的活动 */
		if (lastProductNo.equals(appVar.getProductNo())
				&& !AppUtils.isBlank(lastCode)) {
			// 同一个手机号码的地区选择可以保持，省份变更以地区选择为准
			areaCode = lastCode;
			simpleReloadArea = true;
		}

		// A saved area for this phone number lets the loaded list be filtered locally without
		// running another task.
		if (simpleReloadArea) {
			// 只切换地区，不需要重新装载活动信息
			filterActivities(areaCode);
			startCountdown();
		} else {
			// 加载地区
			ProvinceLoadTask task = new ProvinceLoadTask(this);
			task.execute();
		}
	}

	/**
	 * 执行计时任务
	 */
	final void startCountdown() {
		currentAppId = MainActivity.currentTab;

		// Clears every mark first, then marks each entry whose app id equals the current tab's app
		// id.
		if ((filteredActivities != null) && (filteredActivities.size() > 0)) {
			// 突出显示当前活动
			for (int item = 0; item < filteredActivities.size(); item++) {
				((ActivityInfo2) (filteredActivities.get(item)))
						.setSelected(false);
				if (currentAppId.equals(((ActivityInfo2) (filteredActivities
						.get(item))).getAppId())) {
					((ActivityInfo2) (filteredActivities.get(item)))
							.setSelected(true);
				}
			}
		}

		// Redraws before the timer starts, so the first tick sees up-to-date views.
		showTab(tabType);

		// 启动倒计时
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault());
		try {
			// Adds the application's last active time to the parsed current time. On
			// ParseException, serverTime keeps its previous value.
			serverTime = sdf.parse(AppUtils.getCurrentTime()).getTime()
					+ appVar.getLastActiveTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Cancelling the old timer keeps only one countdown running after repeated calls.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		CountdownTask2 timerTask = new CountdownTask2(this);
		// First run is immediate, then every 1000 ms on the Timer's background thread, not the UI
		// thread.
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The dialog and its province grid are built on the first tap and reused after that.
		case R.id.rl_province_layout:
			// 选择省份
			if (null == provinceDialog) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				provinceDialog = new CustomDialog(context, R.style.Dialog);
				View view = inflater.inflate(R.layout.select_province, null);
				GridView province = (GridView) view
						.findViewById(R.id.select_province);
				province.setAdapter(new ProvinceAdapter(this));
				provinceDialog.setContentView(view);

				Display display = getWindowManager().getDefaultDisplay();
				android.view.WindowManager.LayoutParams lp = provinceDialog
						.getWindow().getAttributes();

				// Sized to four fifths of the screen; for example, 1080x1920 gives 864x1536.
				lp.width = display.getWidth() * 4 / 5;
				lp.height = display.getHeight() * 4 / 5;

				provinceDialog.getWindow().setLayout(lp.width, lp.height);
			}

			provinceDialog.show();
			break;

		case R.id.lottery_box_title:
			if (isLoggedIn()) {
				// Allowed for login type 2, or for type 1 with an open account; otherwise dialog 9
				// offers to open an account.
				if ((appVar.getLoginType() == 2)
						|| ((appVar.getLoginType() == 1) && appVar
								.isAccountOpen())) {
					// 登录类型2，或者登录类型1且账户已开通
					lotteryNewTag.setVisibility(View.GONE);

					// Persisted at once so the new tag stays hidden on later visits.
					prefsEditor.putBoolean("baibaoxiangisfirst"
							+ prefKeySuffix, false);
					prefsEditor.commit();
					tabType = tabLottery;
					showTab(tabType);
				} else {
					showDialog(openAccountDialogId);	// 提示开通账户
				}
			} else {
				// 还没有登录，因此转到登录界面
				startLogin(0);
			}
			break;

		case R.id.tv_activity:
			tabType = tabActivity;
			showTab(tabType);
			break;

		default:
			break;
		}
	}

	/**
	 * 启动登录界面
	 * 
	 * @param type
	 *            登录类型
	 */
	final void startLogin(int type) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("login_type", type);
		// The result comes back to onActivityResult under loginRequestCode.
		startActivityForResult(intent, loginRequestCode);
	}

	/**
	 * 是否已经登录
	 * 
	 * @return true，已经登录，false，还没有登录
	 */
	private boolean isLoggedIn() {
		ApplicationVar appVar = (ApplicationVar) this.getApplication();
		AppLogger.debug("login", "loginType:" + appVar.getLoginType());
		// Any login type of 0 or less counts as logged out.
		return (appVar.getLoginType() > 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 这里只是处理成功登录的情况下
		if ((requestCode == loginRequestCode) && isLoggedIn()) {
			// Result codes 1022 and 1023 both rerun the qualification task; any other result only
			// sends the broadcast below.
			if (resultCode == 1022) {
				LotteryQualifyTask qualityTask = new LotteryQualifyTask(this);
				qualityTask.execute(appVar.getProductNo(),
						appVar.getLocation());
			} else if (resultCode == 1023) {
				LotteryQualifyTask qualityTask = new LotteryQualifyTask(this);
				qualityTask.execute(appVar.getProductNo(),
						appVar.getLocation());
			}

			// 通知登录成功
			sendBroadcast(new Intent("com.galtaria.trunkbow.msg_login_success"));
		}
	}

	/**
	 * 切换显示的页面 不需要任何判断，直接切换tab
	 * 
	 * @param type
	 *            需要显示的tab
	 */
	private void showTab(int type) {
		// Type values other than the two tab constants change nothing.
		if (tabActivity == type) {
			refreshView();
		} else if (tabLottery == type) {
			if (lotteryTabSelected) {
				discountGrid.setVisibility(View.GONE);
				// INVISIBLE keeps the province area's space, so the header does not shift.
				provinceLayout.setVisibility(View.INVISIBLE);
				bodyLayout.setVisibility(View.VISIBLE);
				bodyLayout.removeAllViews();
				activitySelector.setVisibility(View.INVISIBLE);
				lotterySelector.setVisibility(View.VISIBLE);
				lotteryBoxTitle.setTextColor(getResources().getColor(
						R.color.color_message_tab));
				activityTab.setTextColor(getResources().getColor(
						R.color.blackText));

				noLotteryText.setVisibility(View.GONE);
				activityLayout.setVisibility(View.VISIBLE);
				lotteryLayout.setVisibility(View.VISIBLE);
				Intent intent = new Intent(context,
						Lottery_TreasureBoxActivity.class);
				// LocalActivityManager keys the child by this id; the decor view is added to the
				// body that was just cleared.
				Window window = ((ActivityGroup) context)
						.getLocalActivityManager().startActivity(
								"Lottery_TreasureBoxActivity", intent);
				View view = window.getDecorView();
				bodyLayout.addView(view);
			} else {
				// 没有加载摇奖的tab，则切换到活动
				tabType = tabActivity;
				refreshView();
			}
		}
	}

	/**
	 * 按照地区代码过滤列表
	 * 
	 * @param area
	 *            地区代码
	 */
	private void filterActivities(String area) {
		// Returns before clearing filteredActivities and before notifying the main handler.
		if ((null == activities) || (activities.size() == 0)) {
			hasActivities = false;
			return;
		}

		// A blank area leaves filteredActivities as it was, but the selection marks on the full
		// list are still not reset in that case.
		if (!AppUtils.isBlank(area)) {
			filteredActivities.clear();

			for (int row = 0; row < activities.size(); row++) {
				ActivityInfo2 info = (ActivityInfo2) activities.get(row);
				info.setSelected(false);
				// Areas is a ';'-separated list of area codes.
				String[] areas = info.getAreas().split("\\;");

				if (currentAppId.equals(info.getAppId())) {
					// 突出显示当前目标活动
					info.setSelected(true);
				}

				// Number segment hides only activities whose single area is nationwide. For
				// example, "999999" is hidden, while "999999;110000" is shown.
				if (anyAreaCode.equals(area)) {
					// 号码段，只是判断是否只有一段，且是全国代码时不显示
					if ((areas.length != 1) || !nationwideAreaCode.equals(areas[0])) {
						// 非一段全国
						filteredActivities.add(info);
					}
				} else if (nationwideAreaCode.equals(area)) {
					// 全国，只是判断是否只有一段，且是号码段代码时不显示
					if ((areas.length != 1) || !anyAreaCode.equals(areas[0])) {
						// 非一段号码段
						filteredActivities.add(info);
					}
				} else {
					// 其他地区，检查是否在编号列表里面
					for (int i = 0; i < areas.length; i++) {
						if (area.equals(areas[i]) || anyAreaCode.equals(areas[i])) {
							filteredActivities.add(info);
							break;
						}
					}
				}
			}
		}

		Boolean hasNew = false;
		// 检查是否有NewFlag为01的活动
		if ((null != filteredActivities && filteredActivities.size() > 0)) {
			hasActivities = true;
			Iterator iterator = filteredActivities.iterator();
			while (iterator.hasNext()) {
				ActivityInfo2 info = (ActivityInfo2) iterator.next();
				// Any entry with NewFlag "01" sets the application's refresh flag; message 13 is
				// then sent to the main handler.
				if (info.getNewFlag().equals("01")) {
					hasNew = true;
					break;
				}
			}
		} else {
			hasActivities = false;
		}
		appVar.setNeedsRefresh(hasNew);
		appVar.getMainHandler().sendEmptyMessage(13);
	}

	/**
	 * 重新加载活动显示
	 */
	public final void reloadActivities() {
		// Forces the empty view when the activity tab is shown.
		hasActivities = false;
		showTab(tabType);
	}

	/**
	 * 重新按照当前的地区加载活动
	 */
	public final void reloadCurrentArea() {
		// 初始化属性
		loadLastAreaCode();
		filterActivities(areaCode);
		showTab(tabType);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Shown through showDialog, so the Activity creates it once and then reuses it.
		case openAccountDialogId:
			AlertDialogBuilder builder1 = new AlertDialogBuilder(context);
			builder1.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new CancelClickListener3(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new OpenOnlineClickListener(this))
					.setCancelable(true)
					.setOnDismissListener(new DismissListener(this));
			dialog = builder1.create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}
}
