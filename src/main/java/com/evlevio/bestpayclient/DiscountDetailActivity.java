/*
 * Shows the details of one discount campaign, chosen by the discount_id extra, and sets what its
 * single action button does. onCreate either starts LoadDataTask when the application's pending
 * list is not loaded yet, or calls initViews directly. initViews finds the campaign and its app
 * record, then works out millisecond offsets from the server clock to the campaign's day start,
 * start and end. Those offsets, together with the discount_from and is_change_order extras, pick
 * the message text and the button's click listener. A one-second Timer drives TimerTick, and
 * onCreateDialog builds each prompt by integer id. queryDiscount and joinDiscount start async
 * tasks, and the latest one is kept in task.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ActivityInfo2;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.html.DroidHtml5;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.DiscountListView;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.MarqueeTextView;
import com.evlevio.bestpayclient.view.TipToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 活动详情Activity
 */
public class DiscountDetailActivity extends BaseActivity {
	/**
	 * Starts at 0, and setStateThree sets it to 3.
	 */
	int state = 0;
	/**
	 * Dialog ids are passed to showDialog and matched in onCreateDialog, where each case builds a
	 * different prompt; an id with no case there goes to the superclass.
	 */
	private final int dialogIdYdz = 1001; 
	private final int dialogIdSure = 1002; 
	private final int dialogIdQhdzg = 1003;
	private final int dialogIdSure2 = 1004; 
	private final int dialogIdUnused = 1010; 
	private final int dialogIdSure3 = 1005;
	private final int dialogIdDxydcg = 1006;
	private final int dialogIdMessage = 1007;
	private final int dialogIdLoading = 10072;	
	private final int dialogIdOpenAccount = 1008;	
	private final int dialogIdSure4 = 1009; 
	private final int dialogIdWfjj = 1012; 
	private final int dialogIdSure5 = 1011; 
	private final int dialogIdSure6 = 1013; 
	private final int dialogIdBdkf = 1014; 
	private final int dialogIdAzyy = 1015; 
	private final int dialogIdUnused2 = 1016; 
	private final int dialogIdAppjr = 1017;  
	
	/**
	 * Campaign whose id equals discountId, found by showDiscountDetail. initViews and share
	 * dereference it, so it must be found before they run.
	 */
	ActivityInfo2 activityInfo;
	/**
	 * Record from the application's record list whose app id equals appId. It stays null when
	 * nothing matches, and then both login callbacks go straight to queryDiscount.
	 */
	AppInfo appInfo;
	private String appId;
	
	ApplicationVar appVar;
	private ArrayList pendingList; 
	private ArrayList appInfoList; 
	
	/**
	 * Holds the most recently started async task, either a QueryDiscountTask or a
	 * JoinDiscountTask; each new start replaces the reference.
	 */
	AsyncTask task;
	
	// 活动标识
	String discountId;
	
	// 下发的参数，是活动来源
	private String discountFrom;
	
	// 周边更换订单
	private String isChangeOrder;
	/**
	 * First part of the string that joinDiscount signs, placed ahead of the discount id.
	 */
	String signPrefix;
	
	private Timer timer;
	Handler handler;
	/**
	 * Scheduled every 1000 ms from initViews; onDestroy cancels the timer that runs it.
	 */
	TimerTask timerTask = new TimerTick(this);
	TextView messageView;
	private MarqueeTextView marqueeView;
	private TextView circleContentView;
	
	// 倒计时任务执行对象
	private CountdownTask countdownTask;
	
	/**
	 * Milliseconds from serverTime to the campaign start; a positive value means it has not
	 * started. For example, server 09:59:30 and start 10:00:00 give 30000.
	 */
	private long startDelay;
	/**
	 * Milliseconds from serverTime to the campaign end; a negative value means the campaign is
	 * over.
	 */
	private long endDelay;
	/**
	 * Server clock in epoch milliseconds: the parsed server time string plus
	 * appVar.getLastActiveTime(). It is set in initViews and again in onResume, and keeps its
	 * previous value (0 at first) if parsing fails.
	 */
	long serverTime;
	/**
	 * Milliseconds from serverTime to midnight of the start date; zero or more means the
	 * campaign's day has not begun yet.
	 */
	private long dayStartDelta;
	int unusedCount = 0;
	
	Button detailButton = null;
	private TextView detailView;
	private LinearLayout listContainer = null;
	TextView serverTimeView;
	String dialogMessage;
	String dialogText;
	Handler uiHandler = new UiHandler(this);
	
	/**
	 * 启动活动对应的应用：本地应用或HTML5应用
	 */
	static void launchApp(DiscountDetailActivity activity, AppInfo info) {
		// App type "0" launches a native activity named after the package plus ".MainActivity";
		// any other type opens the start URL in DroidHtml5. Both branches pass the same session
		// and user extras.
		String appType = info.getAppType();
		ApplicationVar application = (ApplicationVar) activity.getApplication();
		if ("0".equals(appType)) {
			Intent intent = new Intent("android.intent.action.MAIN");
			// An explicit component, so the target app must declare an activity with exactly this
			// class name.
			ComponentName name = new ComponentName(info.getPackageName(),
					info.getPackageName() + ".MainActivity");
			Bundle bundle = new Bundle();
			bundle.putString("APPID", info.getAppId());
			bundle.putString("PRODUCTNO", application.getProductNo());
			bundle.putString("LOCATION", application.getLocation());
			bundle.putString("REALNAMESTATUS", application.getRealNameStatus());
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			// Push binding ids come from the default shared preferences and are empty strings when
			// nothing was stored.
			bundle.putString("BINDUSERID", preferences.getString("bind_userId", ""));
			bundle.putString("BINDCHANNELID", preferences.getString("bind_channelId", ""));
			bundle.putString("SIG", "");
			bundle.putString("SESSIONKEY", application.getSessionKey());
			intent.putExtras(bundle);
			intent.setComponent(name);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, DroidHtml5.class);
			Bundle bundle = new Bundle();
			bundle.putString("STARTHTMLURL", info.getStartUrl());
			bundle.putString("APP_NAME", info.getAppName());
			bundle.putString("APPID", info.getAppId());
			bundle.putString("PRODUCTNO", application.getProductNo());
			bundle.putString("LOCATION", application.getLocation());
			bundle.putString("REALNAMESTATUS", application.getRealNameStatus());
			bundle.putString("SIG", "");
			bundle.putString("SESSIONKEY", application.getSessionKey());
			bundle.putBoolean("DEVELOPE_IN_ASSETS", false);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 显示活动详情
	 */
	private void showDiscountDetail() {
		pendingList = appVar.getPendingList();
		// The loop does not stop at the first match. If several entries share discountId, the last
		// one wins for activityInfo and appId, and each match adds another DiscountListView to the
		// container.
		Iterator iterator = pendingList.iterator();
		while (iterator.hasNext()) {
			ActivityInfo2 info = (ActivityInfo2) iterator.next();
			if (info.getDiscountId().equals(discountId)) {
				
				// 解析详情
				activityInfo = info;

				// 活动主题
				marqueeView.setText(activityInfo.getTitle());

				// 活动周内详情
				String desc = info.getWeekDetail();

				// Screen width in pixels is handed to DiscountListView so it can wrap the weekly
				// text into rows.
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int width = dm.widthPixels;

				// 动态添加文本
				DiscountListView linearLayout = new DiscountListView(this, desc, width);
				LinearLayout.LayoutParams params;
				// Row height scales with screen height: height/30 above 800 px, height/25 above
				// 400 px, otherwise height/20. Integer division happens before Math.ceil, so a
				// 1280 px screen gives 1280/30 = 42, and 5 rows give 5*42+5 = 215 px.
				if (this.getScreenHeight() > 800) {
					int value = (int) Math.ceil(this.getScreenHeight() / 30);
					params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							(linearLayout.getRowCount() * value) + 5, 1);
					params.leftMargin = 15;
					params.rightMargin = 14;
				} else
					if (this.getScreenHeight() > 400) {
						int value = (int) Math.ceil(this.getScreenHeight() / 25);
						params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
								(linearLayout.getRowCount() * value) + 5, 1);
						params.leftMargin = 15;
						params.rightMargin = 14;
					} else {
						int value = (int) Math.ceil(this.getScreenHeight() / 20);
						params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
								(linearLayout.getRowCount() * value) + 5, 1);
						params.leftMargin = 15;
						params.rightMargin = 14;
					}
				listContainer.addView(linearLayout, params);
				// 活动消息圈内详情
				detailView.setText(info.getCircleDetail());
				appId = info.getAppId();
			}
		}
	}
	
	static void setStateThree(DiscountDetailActivity activity) {
		activity.state = 3;
	}
	
	private int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	
	private void findAppInfo() {
		appInfoList = appVar.getRecordList();
		// Scans every record, and the last one whose id equals appId wins. Each record's
		// getAppId() is dereferenced, so records need a non-null id.
		Iterator iterator = appInfoList.iterator();
		
		while (iterator.hasNext()) {
			AppInfo appInfoItem = (AppInfo) iterator.next();
			if (appInfoItem.getAppId().equals(appId)) {
				appInfoItem.getPackageName();
				appInfo = appInfoItem; 
			}
		}
	}

	final void initViews() {
		
		// Both lists must already be loaded. Otherwise the else branch hands off to BufferActivity
		// and finishes this activity.
		if (appVar.getRecordList() != null && appVar.getPendingList() != null) {
			handler = ApplicationVar.getMainHandler();

			marqueeView = (MarqueeTextView) findViewById(R.id.discountdetail_top_autoscroll_textview);

			// 服务器时间
			serverTimeView = (TextView) findViewById(R.id.tvactservertime);

			// 详情文本容器
			listContainer = (LinearLayout) findViewById(R.id.discountdetailactivity_linearLayout);

			// 活动详情
			circleContentView = (TextView) findViewById(R.id.tvactcirclecontent);
			detailView = (TextView) findViewById(R.id.tvactdetail);

			messageView = (TextView) findViewById(R.id.tvactcirclemessage);

			 // 活动分享
			ImageButton shareButton = (ImageButton) findViewById(R.id.actshare);
			shareButton.setOnClickListener(new ShareClickListener(this));
			TextView serviceTextView = (TextView) findViewById(R.id.tvactservice);
			serviceTextView.setOnClickListener(new ServiceClickListener(this));

			// 获取参数
			Bundle bundle = getIntent().getExtras();

			// Without extras, discountId and discountFrom stay null.
			if (bundle != null) {
				discountId = bundle.getString("discount_id");
				discountFrom = bundle.getString("discount_from");
			}
			System.out.println("活动标识：" + discountId);
			
			// Must run before findAppInfo, which reads the appId it sets, and before the time code
			// below, which reads activityInfo.
			showDiscountDetail();
			findAppInfo();
			
			detailButton = (Button) findViewById(R.id.detail_statebn);
			
			appVar.getLastActiveTime();
			String startTimeStr = activityInfo.getStartTime();
			String discountEndTime = activityInfo.getEndTime();
			// Keeps the yyyyMMdd part of the start time and appends 000000 for midnight, so a
			// start of yyyyMMdd093000 becomes yyyyMMdd000000.
			String startOfDay = startTimeStr.substring(0, 8) + "000000";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String clientDateString = simpleDateFormat.format(new Date());
			// Numeric form of the start time, used later to show the start time on the button.
			long discountStartTime = Long.valueOf(startTimeStr);
			Long.valueOf(clientDateString);
			Long.valueOf(discountEndTime);
			simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				String serverTimeString = AppUtils.getServerTimeString();
				Date serverDate = simpleDateFormat.parse(serverTimeString);
				// The last active time is added on top of the parsed server time; onResume repeats
				// the same sum.
				serverTime = serverDate.getTime() + appVar.getLastActiveTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			serverTimeView.setText(AppUtils.formatTime(
					serverTime, "HH:mm:ss"));
			
			circleContentView.setText(activityInfo.getCircleContent());
			// Time type "01" chooses one label for the time message, and any other value chooses
			// the start-time label.
			if (activityInfo.getTimeType().equals("01")) {
				messageView.setText(getString(R.string.discount_detail_xchdsj));
			} else {
				messageView.setText(getString(R.string.discount_detail_hdkssj));
			}
			
			Long startTime = null;
			Long endTime = null;
			Long startDate = null;
			simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date startData2 = simpleDateFormat.parse(startTimeStr);
				startTime = startData2.getTime();
				startData2 = simpleDateFormat.parse(discountEndTime);
				endTime = startData2.getTime();
				startData2 = simpleDateFormat.parse(startOfDay);
				startDate = startData2.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The tick starts at once, before any of the branches below run.
			timer = new Timer();
			timer.schedule(timerTask, 0, 1000);
			// For a campaign today with server time 09:00:00, start 10:00:00 and end 18:00:00:
			// dayStartDelta is negative because midnight is past, startDelay is 3600000 and
			// endDelay is 32400000, so the countdown branch runs.
			dayStartDelta = startDate - serverTime;
			startDelay = startTime - serverTime;
			endDelay = endTime - serverTime;
			
			// Source "01" uses the time offsets to pick the button's behaviour; any other source
			// uses the is_change_order extra instead.
			if (discountFrom.equals("01")) {
				
				// 今天不执行
				if (dayStartDelta >= 0) {
					// 显示活动开始时间
					detailButton.setText(AppUtils.formatDateNumber(discountStartTime,
							"yyyy-MM-dd HH:mm:ss"));
					detailButton.setOnClickListener(new ViewDetailClickListener(this));
				} else { // 今天执行
					// 活动开始前
					if (startDelay >= 0) {
						messageView.setText(getString(R.string.discount_detail_hddjs));
						countdownTask = new CountdownTask(this, startDelay);
						countdownTask.start();
						
						detailButton.setOnClickListener(new CountdownClickListener(this));
					} else {
						// 活动开始
						if (startDelay < 0 && endDelay > 0) {
							if (activityInfo.getJoinMode().equals("01")) {
								messageView
										.setText(getString(R.string.discount_detail_hdks));
								detailButton.setText(getString(R.string.discount_detail_fqz)
										+ "...");
								detailButton.setOnClickListener(new WaitClickListener(this));
							} else {
								messageView.setText("");
								detailButton.setText(getString(R.string.discount_detail_zjcy));
								detailButton.setOnClickListener(new ReviewClickListener(this));
							}
						} else {// 活动结束
							if (endDelay < 0) {
								detailButton.setText(getString(R.string.discount_detail_hdzt));
								detailButton.setOnClickListener(new ClosedClickListener(this));
							}
						}
					}
				}
			} else {
				
				// The extras are read again only to get is_change_order.
				bundle = getIntent().getExtras();
				
				if (bundle != null) {
					isChangeOrder = bundle.getString("is_change_order");
				}
				
				// "0" offers to continue payment, "2" sends the user to the payment page, and any
				// other value offers to cancel the order.
				if (isChangeOrder.equals("0")) {
					messageView.setText(getString(R.string.discount_detail_jxzfmessage));
					detailButton.setText(getString(R.string.discount_detail_jxzf));
					detailButton.setOnClickListener(new ContinuePayClickListener(this));
				} else {
					if (isChangeOrder.equals("2")) { 
						messageView.setText("请您在订单支付页面参与抢优惠资格");
						detailButton.setText(getString(R.string.discount_detail_fqz) + "...");
						detailButton.setOnClickListener(new PayPageClickListener(this));
					} else {
						detailButton.setText(getString(R.string.discount_detail_cxdd));
						detailButton.setOnClickListener(new CancelOrderClickListener(this));
					}
				}
			}
		} else {
			// Lists not loaded: BufferActivity is started and this screen is closed.
			AppLogger.debug("", "===============>discount2");
			Intent intent = new Intent(this, BufferActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * 发送查询活动的请求 产品专区查询代办列表
	 */
	final void queryDiscount() {
		
		// The task receives the product number and location from the application object, in that
		// order.
		task = new QueryDiscountTask(this);
		String productNo1 = ((ApplicationVar) getApplication()).getProductNo();
		String location1 = ((ApplicationVar) getApplication()).getLocation();
		task.execute(productNo1, location1);
	}
	
	/**
	 * 分享活动内容
	 */
	static void share(DiscountDetailActivity activity) {
		Intent intent = new Intent(activity, Share_ChoiceActivity.class);
		Bundle bundle = new Bundle();
		// Only the share text is passed, and activityInfo must already be set.
		bundle.putString("SHARE_CONTENT", activity.activityInfo.getShareContent());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	/**
	 * 发送参与活动的请求，参数附带签名
	 */
	static void joinDiscount(DiscountDetailActivity activity) {
		activity.task = new JoinDiscountTask(activity);
		String productNo = ((ApplicationVar) activity.getApplication()).getProductNo();
		String location = ((ApplicationVar) activity.getApplication()).getLocation();
		// The "phone" system service provides the subscriber id and device id used in both the
		// signature and the request.
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService("phone");
		String subscriberId = telephonyManager.getSubscriberId();
		String deviceId = telephonyManager.getDeviceId();
		String clientCode;
		// Falls back to six zeros when the client code is null or blank; getClientCode may be
		// called up to three times.
		if (AppUtils.getClientCode(activity) != null
				&& !AppUtils.getClientCode(activity).trim().equals("")) {
			clientCode = AppUtils.getClientCode(activity);
		} else {
			clientCode = "000000";
		}
		// The signed string joins, in order: prefix, discount id, product number, location,
		// subscriber id, device id, a fixed six-zero field and the client code. The parameter
		// array repeats the same fields in the same order, minus the prefix and discount id, with
		// the signature last.
		String sign = AppUtils.sign(activity.signPrefix + activity.discountId + productNo + location
				+ subscriberId + deviceId + "000000" + clientCode);
		activity.task.execute(new String[]{productNo, location, subscriberId, deviceId, "000000", clientCode, sign});
	}
	
	/**
	 * 提示未安装对应应用
	 */
	static void showAppNotInstalled(DiscountDetailActivity activity) {
		// The toast appears only when an app record was found, but the message below is sent to
		// the main handler either way.
		if (activity.appInfo != null) {
			new TipToast(activity, "您尚未安装对应应用，请到应用大厅下载！", 0).show();
		}
		activity.handler.sendEmptyMessage(20130226);
	}

	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		
		// With a known record, type "0" needs the package installed and type "1" needs the web app
		// available. Failing that shows the dialogIdAzyy prompt instead of querying. Because &&
		// binds tighter than ||, each type is checked only against its own test, and other types
		// query directly.
		if(appInfo!=null){
			String storeType = appInfo.getAppType();
			//不是参与抢优惠的条件，弹出“安装或启用对应APP”提示框。
			if("0".equals(storeType) && !AppUtils.isAppInstalled(appInfo.getPackageName(),this)
					|| "1".equals(storeType) && !AppUtils.isWebAppAvailable(appInfo.getAppName())) {
				showDialog(dialogIdAzyy);
			}else{
				queryDiscount();
			}
		}else{
			queryDiscount();
		}
	}
	
	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		
		// Same check as onLoginSucceeded, so cancelling login still leads to the install prompt or
		// to a query.
		if(appInfo!=null){
			String storeType = appInfo.getAppType();
			//不是参与抢优惠的条件，弹出“安装或启用对应APP”提示框。
			if("0".equals(storeType) && !AppUtils.isAppInstalled(appInfo.getPackageName(),this)
					|| "1".equals(storeType) && !AppUtils.isWebAppAvailable(appInfo.getAppName())) {
				showDialog(dialogIdAzyy);
			}else{
				queryDiscount();
			}
		}else{
			queryDiscount();
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discountdetailactivity);

		AppLogger.debug("", "===============>discount1");

		appVar = (ApplicationVar) getApplication();
		// When the pending list is missing, LoadDataTask is started with product number and
		// location, and initViews is not called from here.
		if (appVar.getPendingList() == null){
			LoadDataTask task = new LoadDataTask(this, this);
			task.execute(new String[]{appVar.getProductNo(), appVar.getLocation()});
		}else {
			initViews();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework calls this once per id, on the first showDialog, and reuses the built
		// dialog afterwards. So text read from dialogText or dialogMessage is fixed at creation.
		Dialog dialog = null;
		
		switch (id) {
		case dialogIdDxydcg:
			dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.note)).setMessage(getString(R.string.discount_detail_dxydcg)).setPositiveButton(getString(R.string.sure),new SureListener1006(this)).setCancelable(true).create();
			break;
			
		case dialogIdYdz:
			LoadingDialogBuilder builder = new LoadingDialogBuilder(this); 
			// Cancelling this loading dialog runs DialogCancelListener.
			builder.setTitle(getString(R.string.note)).setMessage(getString(R.string.discount_detail_ydz) + "...").setCancelable(true).setOnCancelListener(new DialogCancelListener(this));  
		    dialog = builder.create();
            break;
		case dialogIdSure:
			AlertDialogBuilder builder2 = new AlertDialogBuilder(this); 
		    builder2.setTitle(getString(R.string.note)).setMessage(dialogText).setPositiveButton(R.string.sure, new SureListener1002(this)).setCancelable(true).setOnCancelListener(new DismissListener1002(this));  
		    dialog = builder2.create();
			break;		
		case dialogIdSure2:                                                   
			builder2 = new AlertDialogBuilder(this); 
			builder2.setTitle(getString(R.string.note)).setMessage(dialogText).setPositiveButton(R.string.sure, new SureListener1004(this)).setCancelable(true).setOnCancelListener(new DismissListener1004(this));
			dialog = builder2.create();
			break;
		case dialogIdSure3:
			AlertDialogBuilder  builder3 = new AlertDialogBuilder(this);
			builder3.setTitle(getString(R.string.note)).setMessage(dialogText).setPositiveButton(R.string.sure, new SureListener1005(this)).setCancelable(true).setOnCancelListener(new DismissListener1005(this));
			dialog = builder3.create();
			break;		
		case dialogIdQhdzg:
			builder = new LoadingDialogBuilder(this); 
		    builder.setTitle(getString(R.string.note)).setMessage(getString(R.string.discount_detail_qhdzg) + "...").setCancelable(true).setOnCancelListener(new QhdzgDismissListener(this));  
		    dialog = builder.create();
			break;
		case dialogIdMessage:
			builder = new LoadingDialogBuilder(this); 
	    	// This loading dialog takes its text from dialogMessage, which must be set before its
	    	// first showDialog.
	    	builder.setTitle(getString(R.string.note)).setMessage(dialogMessage).setCancelable(true);
			dialog = builder.create(); 
			break;
		case dialogIdLoading:
	    	LoadingDialogBuilder builder8 = new LoadingDialogBuilder(this); 
	    	builder8.setTitle(getString(R.string.note)).setMessage("正在加载活动列表，请稍后...").setCancelable(true);
			dialog = builder8.create(); 	 
			break;	
		case dialogIdOpenAccount:
			AlertDialogBuilder builder9 = new AlertDialogBuilder(this);
			builder9.setTitle(R.string.note).setMessage(R.string.account_open_account_note_open).setNegativeButton(R.string.cancel, new CancelListener1008(this)).setPositiveButton(R.string.account_open_account_open_online, new OpenOnlineListener(this));
			dialog = builder9.create();
			break;			
		case dialogIdWfjj:
			dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.note)).setMessage(getString(R.string.discount_detail_wfjjyy)).setPositiveButton(getString(R.string.sure), new SureListener1012(this)).setCancelable(true).create();	
			break;
		case dialogIdAzyy:
			builder2 = new AlertDialogBuilder(this);
	    	builder2.setTitle(getString(R.string.note)).setMessage(getString(R.string.discount_detail_azyy)).setNegativeButton(R.string.cancel, new CancelListener1015(this)).setPositiveButton(R.string.sure, new SureListener1015(this)).setCancelable(true).setOnCancelListener(new DismissListener1015(this));
		    dialog = builder2.create(); 
			break; 
		case dialogIdBdkf:   
			builder2 = new AlertDialogBuilder(this);
			builder2.setTitle(getString(R.string.note)).setMessage("          4000-0-00000 \r\n" + getString(R.string.discount_detail_bdkfdhmes)).setNegativeButton(R.string.cancel, new CancelListener1014(this)).setPositiveButton(R.string.sure, new SureListener1014(this)).setCancelable(true).setOnCancelListener(new DismissListener1014(this)); 
		    dialog = builder2.create();
			break;
		case dialogIdSure5:
			builder3 = new AlertDialogBuilder(this);
			builder3.setTitle(getString(R.string.note)).setMessage(dialogText).setPositiveButton(R.string.sure, new SureListener1011(this)).setCancelable(true).setOnCancelListener(new DismissListener1011(this));
			dialog = builder3.create();
			break;		
		case dialogIdSure6:
			builder2 = new AlertDialogBuilder(this); 
		    builder2.setTitle(getString(R.string.note)).setMessage(dialogText).setPositiveButton(R.string.sure, new SureListener1013(this)).setCancelable(true).setOnCancelListener(new DismissListener1013(this));  
		    dialog = builder2.create();
			break;
		case dialogIdSure4:
			// Not marked cancelable here; closing it goes through SureListener1009.
			dialog = new AlertDialogBuilder(this).setTitle(getString(R.string.note)).setMessage(dialogMessage).setPositiveButton(R.string.sure, new SureListener1009(this)).create();				
			break;
		case dialogIdAppjr:
			builder2 = new AlertDialogBuilder(this);
	    	builder2.setTitle(getString(R.string.note)).setMessage(getString(R.string.discount_detail_appjrkf)).setNegativeButton(R.string.cancel, new CancelListener1017(this)).setPositiveButton(R.string.sure, new SureListener1017(this)).setCancelable(true).setOnCancelListener(new DismissListener1017(this));
		    dialog = builder2.create(); 
			break;
		default:
			// Ids without a case here are built by the superclass.
			dialog = super.onCreateDialog(id);
		    break;
		}
		
		return dialog;
	}

	@Override
	protected void onDestroy() {  
		// timer is created only in initViews, so it is null when data was still loading or the
		// activity was redirected.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy(); 
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		AppLogger.debug("", "===============>discount4");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		Date serverDate;
		try {

			String m = AppUtils.getServerTimeString();
			serverDate = simpleDateFormat.parse(m);
			// The server clock is recomputed on every resume so later ticks start from a fresh
			// base.
			serverTime = serverDate.getTime() + appVar.getLastActiveTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
