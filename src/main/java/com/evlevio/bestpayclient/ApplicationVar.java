/*
 * Holds process-wide state for the client as its Android Application object. Login, key and status
 * values go through AccountPrefs, so they survive restarts. Order, activity, rebate and message
 * data live only in fields of this instance or in static fields. onCreate must run before any
 * accessor backed by AccountPrefs is used. It loads the preferences helper, builds the managers
 * that getManager hands out, schedules three repeating broadcasts to SystemEventReceiver, and sets
 * up Baidu location, the image loader, crash handling and analytics.
 */
package com.evlevio.bestpayclient;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import cn.passguard.PassGuardEdit;

import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.bll.mananger.AccountUiManager;
import com.evlevio.bestpayclient.bll.mananger.IManager;
import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.dal.bean.ActivityTypeBean;
import com.evlevio.bestpayclient.dal.bean.ApproveStateBean;
import com.evlevio.bestpayclient.dal.bean.CustomRealmaneIfor;
import com.evlevio.bestpayclient.dal.bean.LotteryTicketBean;
import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.evlevio.bestpayclient.util.L;
import com.evlevio.bestpayclient.util.exception.CrashHandler;
import com.evlevio.util.TalkingDataBridge;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class ApplicationVar extends Application {
	private static final String TAG = ApplicationVar.class.getSimpleName();
	private int rebateMount;
	private int rebateDate;
	/**
	 * Static, so one value is shared by every caller in the process and returns to its initial
	 * value only when the process restarts.
	 */
	public static boolean PAYMENT_SUCCESS_RETURN = false;
	private int loginType;
	private com.tencent.mm.sdk.openapi.e wxApi;
	private ArrayList<ActivityInfoGroup> messageDeleteDatas;
	public static int now_page = 0;
	public static int message_now_page = 1;
	public static boolean isFromPushMessageReceiver = false;
	public static boolean backToMainActivity = false;
	private ArrayList<ActivityTypeBean> actTypeList;
	private String firstProductno;
	private CustomRealmaneIfor mCustomRealmaneIfor;
	private ArrayList<ActivityListRecord> activityList;
	private boolean isDiscountNew;
	private ApproveStateBean realnameState;
	private long timeGap;
	private ArrayList<LotteryTicketBean> lotteryTicketList;
	private com.evlevio.bestpayclient.bll.mananger.LoginUiManager uiManager; // 登录注销相关
	private AccountUiManager accountUiManager; // 账户相关
	private AccountService accountManager;
	private com.evlevio.bestpayclient.bll.mananger.OldAccountManager oldAccountManager;
	private com.evlevio.bestpayclient.bll.mananger.AppManager appManager;
	private com.evlevio.bestpayclient.bll.mananger.SettingManager settingManager;
	public com.baidu.location.LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	public com.baidu.location.GeofenceClient mGeofenceClient;
	/**
	 * getHandler and setHandler are instance methods but act on this static field, so the last
	 * caller to set it wins across the whole process.
	 */
	public static Handler handler = null;
	public static Handler myHandler = null;

	/**
	 * Assigned first in onCreate; every accessor that delegates to it throws NullPointerException
	 * if called before that.
	 */
	private AccountPrefs sharedpreferencesUtil;
	/**
	 * Keys for getManager; any other value makes it return null.
	 */
	public static final int MANAGER_ACCOUNT = 1;
	public static final int MANAGER_APP = 2;
	public static final int MANAGER_SETTING = 3;

	private String url;

	/**
	 * Accessors from here through getPublickey read and write AccountPrefs rather than fields, so
	 * their values persist across process restarts.
	 */
	public String getLastlogin() {
		return sharedpreferencesUtil.getLastLogin();
	}

	public void setLastlogin(String lastlogin) {
		sharedpreferencesUtil.setLastLogin(lastlogin);
	}

	public String getSessionkey() {
		return sharedpreferencesUtil.getSessionKey();
	}

	public void setSessionkey(String sessionkey) {
		sharedpreferencesUtil.setSessionKey(sessionkey);
	}

	public String getLoginToken() {
		return sharedpreferencesUtil.getLoginToken();
	}

	public void setLoginToken(String logintoken) {
		sharedpreferencesUtil.setLoginToken(logintoken);
	}

	public String getLocation() {
		return sharedpreferencesUtil.getLocation();
	}

	public void setLocation(String location) {
		// Writes the same string under both the location and the location-update entries.
		sharedpreferencesUtil.setLocation(location);
		sharedpreferencesUtil.setLocationUpdate(location);
	}

	public void setKid(String kid) {
		sharedpreferencesUtil.setKid(kid);
	}

	public String getKid() {
		return sharedpreferencesUtil.getKid();
	}

	public void setKeymod(String keymod) {
		sharedpreferencesUtil.setKeyMod(keymod);
	}

	public String getKeymod() {
		return sharedpreferencesUtil.getKeyMod();
	}

	public void setTittle(String tittle) {
		sharedpreferencesUtil.setTitle(tittle);
	}

	public String getTittle() {
		return sharedpreferencesUtil.getTitle();
	}

	public void setMsg(String msg) {
		sharedpreferencesUtil.setMsg(msg);
	}

	public String getMsg() {
		return sharedpreferencesUtil.getMsg();
	}

	public void setProductno(String productno) {
		sharedpreferencesUtil.setProductNo(productno);
	}

	public String getProductno() {
		return sharedpreferencesUtil.getProductNo();
	}

	public void setPublickey(String Publickey) {
		sharedpreferencesUtil.setPublicKey(Publickey);
	}

	public String getPublickey() {
		return sharedpreferencesUtil.getPublicKey();
	}

	public String getUrl() {
		// Computed on each call by Util.getUrl from this context.
		return com.evlevio.bestpayclient.util.Util.getUrl(ApplicationVar.this);
	}

	public boolean isNeedTimer() {
		return isNeedTimer;
	}

	public void setNeedTimer(boolean isNeedTimer) {
		this.isNeedTimer = isNeedTimer;
	}

	public CustomRealmaneIfor getmCustomRealmaneIfor() {
		return mCustomRealmaneIfor;
	}

	public void setmCustomRealmaneIfor(CustomRealmaneIfor entity) {
		this.mCustomRealmaneIfor = entity;
	}

	public void setYxApi(im.yixin.sdk.api.c_2 Api) {
		this.yxApi = Api;
	}

	public im.yixin.sdk.api.c_2 getYxApi() {
		return this.yxApi;
	}

	private im.yixin.sdk.api.c_2 yxApi;

	public void setWxApi(com.tencent.mm.sdk.openapi.e wxApi) {
		this.wxApi = wxApi;
	}

	public void setMessageDeleteList(ArrayList<ActivityInfoGroup> datas) {
		this.messageDeleteDatas = datas;
	}

	public ArrayList<ActivityInfoGroup> getMessageDeleteList() {
		return this.messageDeleteDatas;
	}

	public com.tencent.mm.sdk.openapi.e getWxApi() {
		return wxApi;
	}

	/**
	 * Starts at -1 until a count is set; the getUnReadMessage/setUnReadMessage and
	 * getUnReadMessageCount/setUnReadMessageCount pairs all share this one field.
	 */
	private int unReadMessageCount = -1;// 未读消息条数

	public int getUnReadMessage() {
		return unReadMessageCount;
	}

	public void setUnReadMessage(int num) {
		this.unReadMessageCount = num;
	}

	/**
	 * 获取未读消息条数
	 * 
	 * @return 未读消息条数
	 */
	public int getUnReadMessageCount() {
		return unReadMessageCount;
	}

	/**
	 * 设置未读消息条数
	 * 
	 * @param unReadMessageCount
	 *            未读消息条数
	 */
	public void setUnReadMessageCount(int unReadMessageCount) {
		this.unReadMessageCount = unReadMessageCount;
	}

	public String getRealNameStatus() {
		return sharedpreferencesUtil.getRealnameStatus();
	}

	public void setRealNameStatus(String status) {
		sharedpreferencesUtil.setRealnameStatus(status);
	}

	String locationinfo = "";

	private boolean isAlive = false;

	private long startTime = 0;

	private boolean isOtherLogin = false;

	private boolean isNeedTimer = false;

	private boolean isSkipPayPW = false;

	public boolean isSkipPayPW() {
		return isSkipPayPW;
	}

	public void setSkipPayPW(boolean isSkipPayPW) {
		this.isSkipPayPW = isSkipPayPW;
	}

	public void setIsAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	public boolean getIsAlive() {
		return isAlive;
	}

	public void setIsOtherLogin(boolean isOtherLogin) {
		this.isOtherLogin = isOtherLogin;
	}

	public boolean getIsOtherLogin() {
		return isOtherLogin;
	}

	public com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean getOrderBean() {
		return orderBean;
	}

	public void setOrderBean(
			com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean orderBean) {
		this.orderBean = orderBean;
	}

	private com.evlevio.bestpayclient.dal.bean.orderbean.OrderQueryBean orderBean = null;

	public void setStartTime(long time) {
		startTime = time;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getRebateMount() {
		return rebateMount;
	}

	public void setRebateMount(int mount) {
		this.rebateMount = mount;
	}

	public int getRebateDate() {
		return rebateDate;
	}

	public void setRebateDate(int date) {
		this.rebateDate = date;
	}

	/**
	 * Persisted through AccountPrefs, so it survives process restarts.
	 */
	public void setLoginType(int type) {
		sharedpreferencesUtil.setLoginType(type);
	}

	public int getLoginType() {
		return sharedpreferencesUtil.getLoginType();
	}

	public static Handler getMyHandler() {
		return myHandler;
	}

	public static void setMyHandler(Handler myHandler) {
		ApplicationVar.myHandler = myHandler;
	}

	public void setLocationinfo(String locationinfo) {
		this.locationinfo = locationinfo;
		// The value is kept in memory and also written to the default preferences under
		// BaseMepfRequest.locationPrefKey. commit() blocks the calling thread until the write
		// finishes.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ApplicationVar.this);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(BaseMepfRequest.locationPrefKey, locationinfo);
		edit.commit();
	}

	public String getLocationinfo() {
		// Returns only the in-memory value, which starts empty on each process start even though
		// setLocationinfo also saved it to preferences.
		return this.locationinfo;
	}

	public ArrayList<ActivityListRecord> getActivityList() {
		return activityList;
	}

	public void setActivityList(ArrayList<ActivityListRecord> activityList) {
		this.activityList = activityList;
	}

	private void initAlarm() {
		// Each call cancels and re-registers its alarm, so running this again replaces the
		// schedules rather than adding to them.
		setAlarmForGetConfig();
		setAlarmForGetSplashImage();
		setAlarmForCheckVersionUpdate();
	}

	/**
	 * ImageLoader 配置信息
	 */
	@SuppressWarnings("deprecation")
	private ImageLoaderConfiguration getImageLoaderConfiguration() {
		// Images are cached on disk in an image folder under the app's private cache directory.
		String imageCacheDir = getCacheDir() + "/" + "image";
		File file = new File(imageCacheDir);
		// Five loader threads run at priority NORM_PRIORITY - 2 = 3, below normal. LIFO makes the
		// most recently requested image load first. MD5 names turn any image URL into a valid
		// cache file name.
		return new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(file))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
	}

	/**
	 * 初始化Manager。
	 */
	private void initManagers() {
		// The three managers returned by getManager and AccountService come from getInstance,
		// while the two UI managers are new instances each time this runs.
		this.oldAccountManager = com.evlevio.bestpayclient.bll.mananger.OldAccountManager.getInstance(this);
		this.appManager = com.evlevio.bestpayclient.bll.mananger.AppManager.getInstance(this);
		this.settingManager = com.evlevio.bestpayclient.bll.mananger.SettingManager.getInstance(this);
		this.accountManager = AccountService.getInstance(this);
		this.uiManager = new com.evlevio.bestpayclient.bll.mananger.LoginUiManager(this);
		this.accountUiManager = new AccountUiManager(this);
	}

	private void destoryManager() {
		appManager.destory();
		settingManager.destory();
		oldAccountManager.destory();
		uiManager.destory();
		accountUiManager.destory();
	}

	/**
	 * 获取启动图的定时器。
	 */
	private void setAlarmForGetSplashImage() {
		L.d(TAG, "setAlarmForGetSplashImage()");
		long FIRST_TIME_DELAY = 1000 * 21;
		// 1000 * 60 * 60 * 24 = 86 400 000 ms, one day; the first run comes 21 s after scheduling.
		long INTERVAL_TIME = 1000 * 60 * 60 * 24;
		String mAction = "com.evlevio.bestpayclient.action.GET_SPLASH_IMAGE";
		setRepeatingAlarm(mAction, FIRST_TIME_DELAY, INTERVAL_TIME);
	}

	/*
	 * 每天检查自动更新
	 */
	private void setAlarmForCheckVersionUpdate() {
		L.d(TAG, "setAlarmForCheckVersionUpdate()");
		// The first run comes after 13 s, before the splash-image fetch at 21 s; then once a day.
		long FIRST_TIME_DELAY = 1000 * 13;
		long INTERVAL_TIME = 1000 * 60 * 60 * 24;
		String mAction = "com.evlevio.bestpayclient.action.CHECK_VERSION_UPDATE";
		setRepeatingAlarm(mAction, FIRST_TIME_DELAY, INTERVAL_TIME);
	}

	/**
	 * 获得配置信息的定时器，2秒后第一次执行，之后每5秒重复。
	 */
	private void setAlarmForGetConfig() {
		L.d(TAG, "setAlarmForGetConfig()");
		long FIRST_TIME_DELAY = 1000 * 2;
		long INTERVAL_TIME = 1000 * 5;
		String mAction = "com.evlevio.bestpayclient.action.GET_CONFIG";
		setRepeatingAlarm(mAction, FIRST_TIME_DELAY, INTERVAL_TIME);
	}

	/**
	 * @param mAction
	 *            定时的事件
	 * @param FIRST_TIME_DELAY
	 *            第一次执行时间
	 * @param INTERVAL_TIME
	 *            间隔时间
	 */
	private void setRepeatingAlarm(String mAction, long FIRST_TIME_DELAY,
			long INTERVAL_TIME) {
		L.d(TAG, "setRepeatingAlarm()");
		AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// All three alarms target SystemEventReceiver with request code 0. They stay separate only
		// because their actions differ, since PendingIntent matching compares the intent's action.
		Intent mIntent = new Intent(getApplicationContext(), com.evlevio.bestpayclient.receiver.SystemEventReceiver.class);
		mIntent.setAction(mAction);
		// This local shadows the startTime field, which is left unchanged.
		long startTime = SystemClock.elapsedRealtime();
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mIntent, 0);
		// Removes any earlier schedule for this same action before the new one is set.
		mAlarmManager.cancel(pendingIntent);
		// ELAPSED_REALTIME counts from boot, including sleep, and does not wake the device; an
		// alarm due during sleep is delivered at the next wake. Example: called at elapsed time
		// 100 000 ms with delay 2 000 and interval 5 000, it first fires near 102 000, then about
		// every 5 000 ms.
		mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, startTime
				+ FIRST_TIME_DELAY, INTERVAL_TIME, pendingIntent);
	}

	/**
	 * 固定字体缩放比例，不随系统字体大小设置变化
	 */
	private void onMakeFontsSteady() {
		Resources res = getResources();
		Configuration conf = res.getConfiguration();
		conf.fontScale = 1; // 1 表示缩放比例
		// Changing conf alone has no effect until it is pushed back into the Resources here.
		res.updateConfiguration(conf, res.getDisplayMetrics());
	}

	@Override
	public void onCreate() {
		// Set before anything else so that any prefs-backed accessor called during the rest of
		// startup finds it assigned.
		sharedpreferencesUtil = AccountPrefs.getInstance(this);
		super.onCreate();
		initManagers();
		initAlarm();
		// 增加百度定位功能
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener(this);
		// The listener is registered here, but the client is not started in onCreate, so no
		// location fix is requested yet.
		mLocationClient.registerLocationListener(mMyLocationListener);
		mGeofenceClient = new GeofenceClient(getApplicationContext());
		ImageLoader imageLoader = ImageLoader.getInstance();
		// ImageLoader must be initialised before any image is displayed through it, so this runs
		// at application startup.
		imageLoader.init(getImageLoaderConfiguration());
		// PassGuardEdit's license is set once per process, during startup.
		PassGuardEdit.setLicense("Ykg0aVI0VnUweHVaFQM2QaV6QyiypzHAgbP2zO9jEWPukFG4RdLXF0A6QMpDkzzoIip2f7C5l9T2RCebJJHhWm2mGbFseUJlZ4TIDzAzLTvsG2WIEGj0IjraDktHExMLF15ie2l0LtsjLTeIA5p3dshZHDaNWh43nTRjhrGzAiLRI5m8HI0zWDNlCTAqQ4oSbTBLdQzRwWsBE9hQL3USVSH5dtwoMk6TJVZDDNhbtUNwFdAbMwB1pYUnDoO4IDV8CqkdpBdmoZQxfy9iLgMoOr1caFTyAu8xSCN1FcSgYTHnQXTxBehcjg70TGS6HEQoBzMjEEE1DPFhKfM4");

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		TalkingDataBridge.init(this);
		onMakeFontsSteady();
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated processes, never on production devices, so
		// destoryManager does not run this way on real phones.
		super.onTerminate();

		destoryManager();
	}

	/**
	 * Example: getManager(MANAGER_APP) returns appManager, and getManager(4) matches no case and
	 * returns null. MANAGER_ACCOUNT yields oldAccountManager, not the AccountService instance.
	 */
	public IManager getManager(int type) {
		IManager manager = null;
		switch (type) {
		case MANAGER_ACCOUNT:
			manager = oldAccountManager;
			break;
		case MANAGER_APP:
			manager = appManager;
			break;
		case MANAGER_SETTING:
			manager = settingManager;
			break;
		}
		return manager;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		ApplicationVar.handler = handler;
	}

	public void addInfoListener(PaymentCallback l) {
		// Holds a single listener; a later call replaces the earlier one.
		infoListener = l;
	}

	private PaymentCallback infoListener = null;

	// The order being paid, kept while PaymentActivity leaves for login or another screen.
	private com.evlevio.bestpayclient.model.OrderInfo paymentOrder = null;
	/**
	 * Stays 0 until setIsProtocol is called.
	 */
	private int isProtocol = 0;

	public void setPaymentCallback(com.evlevio.bestpayclient.model.OrderInfo order) {
		// getPaymentCallback returns this same object until it is replaced or set to null.
		paymentOrder = order;
	}

	public com.evlevio.bestpayclient.model.OrderInfo getPaymentCallback() {
		return paymentOrder;
	}

	/** 1 when the account is held under the bank-card-only agreement. */
	public int getIsProtocol() {
		return isProtocol;
	}

	public void setIsProtocol(int isProtocol) {
		this.isProtocol = isProtocol;
	}

	public void setServiceUrl(String url) {
		this.url = url;
	}

	public long getTimeGap() {
		return timeGap;
	}

	public void setTimeGap(long timeGap) {
		this.timeGap = timeGap;
	}

	public ApproveStateBean getRealnameState() {
		return realnameState;
	}

	public void setRealnameState(ApproveStateBean realnameState) {
		this.realnameState = realnameState;
	}

	public boolean getDiscountNew() {
		return isDiscountNew;
	}

	public void setDiscountNew(boolean isDis) {
		isDiscountNew = isDis;
	}

	public boolean isAccountOpen() {
		return sharedpreferencesUtil.isAccountOpen();
	}

	public void setAccountOpen(boolean isAccountOpen) {
		sharedpreferencesUtil.setAccountOpen(isAccountOpen);
	}

	public ArrayList<LotteryTicketBean> getLotteryTicketList() {
		return lotteryTicketList;
	}

	public void setLotteryTicketList(ArrayList<LotteryTicketBean> lotteryTicketList) {
		this.lotteryTicketList = lotteryTicketList;
	}

	public void setActivityTypeList(ArrayList<ActivityTypeBean> bean) {
		this.actTypeList = bean;
	}

}
