/*
 * Hosts an HTML5 app in a WebView and gives its pages access to native plugins, the title bar,
 * sharing and plugin or client updates. onCreate builds the view, binds the local server service
 * and creates the PluginManager and two PluginCheckUpdate instances. onResume reads the launch
 * extras and the manifest beside the start page, then loads that page. Pages reach native code
 * through prompt(), which WebServerChromeClient forwards to PluginManager.exec, or through special
 * URLs that WebServerClient turns into background service threads. A title list filled by
 * onReceivedTitle drives back navigation, and the current page URL plus the first .jpg it loads
 * feed the share screen. Update checks run on worker threads and report through Handlers that open
 * managed dialogs built in onCreateDialog.
 */
package com.evlevio.web.js.webpage;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import com.evlevio.log.Logger;
import com.evlevio.util.TalkingDataBridge;
import com.evlevio.web.js.plugin.PluginNotFoundException;
import com.evlevio.web.js.plugin.PluginResult;
import com.evlevio.web.js.plugin.server.AsynServiceHandler;
import com.evlevio.web.js.plugin.server.AsynServiceHandlerImpl;
import java.net.URLDecoder;
import java.util.Arrays;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomDialog_Edit;
import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.commonui.titlebar.OnJsBackClickListener;
import com.evlevio.commonui.titlebar.RightImageListener;
import com.evlevio.commonui.titlebar.TitleBar;
import com.evlevio.commonui.titlebar.TitleBarHelper;
import com.evlevio.web.R;
import com.evlevio.web.bestpayclient.net.NetworkState;
import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.bestpayclient.utils.ParamsList;
import com.evlevio.web.bestpayclient.utils.SdCard;
import com.evlevio.bestpayclient.utils.Util;
import com.evlevio.web.bestpayclient.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.NotificationView;
import com.evlevio.bestpayclient.dal.bean.HtmlInfoBean;
import com.evlevio.web.js.IWebDroid;
import com.evlevio.web.js.plugin.App;
import com.evlevio.web.js.plugin.PluginManager;
import com.evlevio.web.js.plugin.server.ServerService;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;
import com.evlevio.web.js.plugincheckupdate.UpdateClientThread;
import com.evlevio.web.support.ReflectHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWebDroid so plugins can read the app's identity (ID, key, version, home), the local
 * server's port and token, and can drive the title bar. OnJsBackClickListener and
 * RightImageListener send the title bar's back and right-image taps to this activity.
 */
public class JsActivity extends Activity implements OnJsBackClickListener,
		RightImageListener, IWebDroid {

	/**
	 * Public so the inner clients and plugins can load URLs into it; onDestroy clears and destroys
	 * it.
	 */
	public WebView mWebView;

	private TitleBar jsTopTitlebar;
	private LinearLayout rewardGoBack;
	private TextView titleText;
	private TextView mClose;

	/**
	 * Filled by getAppManager in onResume only when mAppLocalUri is non-null, so getAppHome,
	 * getAppKey and getAppVersion rely on a start URL having been supplied.
	 */
	private HtmlInfoBean htmlBean;

	private final static int REQUEST_CODE_PAYMENT = 1;

	private String appID;
	private String appName;
	private String location;
	
	/**
	 * Extras captured in onCreate, read in onResume and written out by onSaveInstanceState.
	 */
	private Bundle intentBundle;

	/**
	 * Read from the "STARTHTMLURL" extra; when it is null, loadMainPage and the prompt origin
	 * check fall back to DEFAULT_MAIN_PAGE.
	 */
	private String startHtmlUrl;

	private String productno;

	@Override
	public int getServerPort() {
		return binder.getServerPort();
	}

	@Override
	public String getToken() {
		// Has the same precondition as getServerPort: binder must be connected.
		return binder.getToken();
	}

	/**
	 * Driven by WebServerChromeClient.onProgressChanged, which hides the bar at 100 and shows it
	 * for any lower value.
	 */
	ProgressBar mProgressBar;
	TextView mTitleTextView;

	/**
	 * Right-hand image of the title bar; initContentView gives it the share drawable, and plugins
	 * toggle or replace it.
	 */
	ImageView topBarImageView;

	private static final String EXTRAS_INTENT_BUNDLE = "intent_bundle";
	public static final String EXTRAS_NAME_PHONE = "PRODUCTNO";
	public static final String EXTRAS_NAME_APP_NAME = "APP_NAME";
	public static final String EXTRAS_NAME_LOCATION = "LOCATION";
	public static final String TAG = "JsActivity";
	/** 未指定起始页时加载的主页 */
	private static final String DEFAULT_MAIN_PAGE = "http://203.0.113.33:8081/main.html";
	private static final int DIALOG_NO_SD_CARD = 2;
	public static final String PLUGIN_CLS_NAME = "com.evlevio.bestpayplugin.RechargeMainActivity";
	public static final String PLUGIN_PKG_NAME = "com.evlevio.bestpayplugin";
	private static final int DIALOG_TIMEOUT = 3;
	/** 下载失败 */
	private static final int DIALOG_DOWLOAD_FAILED = 4;
	AccountService mAccountManager;

	PluginManager mPluginManager;
	private int mServerPort;

	private SharedPreferences checkUpdatePref;


	/**
	 * MSG_* values are Message.what codes for handler; they are separate from the DIALOG_* ids
	 * passed to showDialog.
	 */
	private final int MSG_NETWORK_SETTING = 4;
	private final int MSG_SHOW_UPDATE_PROGRESS = 5;
	private final int MSG_LOGIN = 6;
	private final int MSG_SD_NOTEXIST = 7;
	/**
	 * 网络设置的dialog
	 */
	private final int DIALOG_SET_NETWORK = 102;
	/**
	 * 更新提示的dialog
	 */
	private final int DIALOG_UPDATE_NOTE = 103;
	String isForceUpdate = "";
	private final int DIALOG_UPDATE_PROGRESS = 104;
	private final int DIALOG_UPGRADE_CHECKING = 105;
	private final int DIALOG_ONPAY_UPDATE_NOTE = 106; // 升级页面的下载提示

	/**
	 * URL handed to updateClient when the client-update dialog's confirm button is pressed.
	 */
	String url = "";
	private final int DIALOG_VERSON_NEWEST = 12;
	private final int DIALOG_WAINTING = 1;
	public PluginCheckUpdate checkUpdate;
	/**
	 * Reset to 1 whenever the timeout dialog is closed through its cancel button or by cancelling.
	 */
	int timeoutCount = 1;
	double mCurrentN = 0.0;
	public WebView getWebView() {
		return mWebView;
	}

	@Override
	public void showTopBarImage() {
		// Posted to the UI thread because plugins can call this from worker threads, and views may
		// only be touched on the main thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				topBarImageView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void hideTopBarImage() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				topBarImageView.setVisibility(View.GONE);
			}
		});
	}


	LoadingProgressDialog downloadWaitingDialog;

	@Override
	protected void onDestroy() {
		// Plugins are torn down before the service is unbound; the WebView's cache, form data,
		// history, matches and SSL choices are cleared and its child views removed before
		// destroy(), because the WebView can't be used after destroy().
		mPluginManager.onDestroy();
		unbindService(serverConnection);
		mWebView.clearCache(true);
		mWebView.clearFormData();
		mWebView.clearHistory();
		mWebView.clearMatches();
		mWebView.clearSslPreferences();
		mWebView.removeAllViews();
		mWebView.destroy();
		super.onDestroy();
	}

	/**
	 * Downloads a client update on a worker thread. Without an SD card, only the no-card dialog is
	 * requested; otherwise the notification is reset and shown, the thread started, and the
	 * progress dialog requested through handler so it opens on the main thread.
	 */
	final void updateClient(String url) {
		if (SdCard.isSdCardExist()) {
			if (mNotificationView != null) {
				mNotificationView.init();
				mNotificationView.showNotification();
			}
			updateClientThread = new UpdateClientThread(this, handler, url);
			Thread ut = new Thread(updateClientThread);
			ut.start();
			handler.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
		} else {
			handler.sendEmptyMessage(MSG_SD_NOTEXIST);
		}

	}


	String noteMsg;
	LoadingProgressDialog progressdialog;
	public static String mAppLocalUri;
	UpdateClientThread updateClientThread = null;
	NotificationView mNotificationView;

	private boolean isShowNew;

	@Override
	public void checkUpdate(String url) {
		// Runs only when NetworkState reports a positive state; otherwise the network-settings
		// dialog is requested. The check thread reports to updateHandler, which first removes the
		// DIALOG_UPGRADE_CHECKING dialog shown here.
		if (NetworkState.getState_Bestpay(this) > 0) {
			showDialog(DIALOG_UPGRADE_CHECKING);
			// The request carries the account's product number and security code from
			// AccountService.
			List<NameValuePair> paramsList = (new ParamsList())
					.CheckUpdateParams(this, mAccountManager.getAccountInfo().getProductNo(),
							mAccountManager.getSecurityCode());
			// Cleared again by the checking dialog's cancel listener.
			isCheckUpdate = true;
			CheckUpdateResponseThread checkUpdateThread = new CheckUpdateResponseThread(this,
					updateHandler, paramsList, url);
			Thread ut = new Thread(checkUpdateThread);
			ut.start();
		} else {
			handler.sendEmptyMessage(MSG_NETWORK_SETTING);
		}
	}

	public void onEventMainThread(Intent data, Bundle result) {
	}


	/**
	 * Uses the same title list as onKeyDown, but calls goBack before checking the list's size, and
	 * clears isNeedGetImageUrl so the page returned to keeps its recorded share image. With titles
	 * [A, B], B is removed and A is shown; with only [A], the activity finishes.
	 */
	private void imitateKeyCodeBackEvent() {
		mWebView.goBack();
		isNeedGetImageUrl = false;
		if (titles.size() > 1) {
			titles.remove(titles.size() - 1);
			mTitleTextView.setText(titles.get(titles.size() - 1));
		} else {
			finish();
		}
	}

	/**
	 * Re-arms share-image capture; onPageStarted calls this for every new page.
	 */
	final void resetShareParams() {
		isNeedGetImageUrl = true;
	}

	/**
	 * Returns true only when the app ID equals "1131"; onResume then reloads the start page on
	 * every resume, not only the first.
	 */
	public boolean isNeedRefersh() {
		return "1131".equals(getAppID());
	}

	/**
	 * Set after the first load in onResume, so later resumes keep the current page unless
	 * isNeedRefersh is true.
	 */
	private boolean hasLoaded = false;

	@Override
	protected void onResume() {
		mPluginManager.onResume();
		super.onResume();
		Log.d(TAG, "onResume -->> hasLoader = " + hasLoaded
				+ " isNeedRefersh() = " + isNeedRefersh());

		if (!hasLoaded || isNeedRefersh()) {
			// Clears the previous page before the extras are re-read and the start page is
			// reloaded.
			mWebView.loadUrl("about:blank");

			Log.d(TAG, "intentBundle != null ? " + (intentBundle != null));
			// Without extras, appID, appName and startHtmlUrl keep their current values; the
			// product number still comes from the account and the location becomes "01".
			if (intentBundle != null) {
				appID = intentBundle.getString("APPID");
				appName = intentBundle.getString(JsActivity.EXTRAS_NAME_APP_NAME);
				productno = mAccountManager.getAccountInfo().getProductNo();
				this.location = intentBundle
						.getString(JsActivity.EXTRAS_NAME_LOCATION);
				startHtmlUrl = intentBundle.getString("STARTHTMLURL");
				DEVELOPE_IN_ASSETS = intentBundle
						.getBoolean("DEVELOPE_IN_ASSETS");
			} else {
				productno = "13000000000";
				productno = mAccountManager.getAccountInfo().getProductNo();
				location = "01";
			}

			// mAppLocalUri is static, so its value is shared by every instance of this activity
			// and is replaced at each load.
			mAppLocalUri = startHtmlUrl;
			// The manifest is read only when a start URL exists; otherwise htmlBean keeps its
			// earlier value, which may be null.
			if (mAppLocalUri != null) {
				htmlBean = getAppManager();
			}
			Log.d("sys", "url:" + mAppLocalUri);


			loadMainPage();
			hasLoaded = true;
		}
		// Runs the script registered by a plugin once on return to this screen, then clears it so
		// later resumes don't run it again.
		if (execWhenReturnAndAppearJSFunc != null) {
			mWebView.loadUrl("javascript:"
					+ execWhenReturnAndAppearJSFunc);
			execWhenReturnAndAppearJSFunc = null;
		}
	}

	private final static int NOTIFICATION_NUMBER = 100;

	String newversion;
	String newVersion;
	String isoptional;
	String updateContent;
	String errorcode;
	String responseValues;
	String mThisPageUrl;
	
	@Override
	protected void onStart() {
		mPluginManager.onStart();
		super.onStart();
	}

	String updateUrl;

	public PluginCheckUpdate onPayCheckUpdate;
	/**
	 * JavaScript without the "javascript:" prefix, set through setExecWhenReturnAndAppearJSFunc
	 * and consumed by onResume.
	 */
	public String execWhenReturnAndAppearJSFunc;

	/**
	 * True while a check started by checkUpdate is pending; cancelling the checking dialog sets it
	 * false.
	 */
	boolean isCheckUpdate;

	@Override
	public PluginCheckUpdate getCheckUpdate() {

		return checkUpdate;
	}

	@Override
	public PluginCheckUpdate getOnPayCheckUpdate() {

		return onPayCheckUpdate;
	}

	/**
	 * Written only through setBound.
	 */
	public boolean bound;
	private ServerService.ServerBinder binder;

	/** 本地Http服务的连接，连上后getServerPort/getToken可用 */
	private final ServiceConnection serverConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// A binder of any other type leaves binder unchanged.
			if (service instanceof ServerService.ServerBinder) {
				binder = (ServerService.ServerBinder) service;
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}
	};
	
	/**
	 * Gives each async service thread a distinct name: "asyn_0", "asyn_1", and so on.
	 */
	int threadIdCounter = 0;
	
	@Override
	public void setParamsHashTable(Hashtable<String, String> hashtable) {
		this.mparamsHashtable = hashtable;
	}


	@Override
	public Activity getWebContext() {

		return this;
	}

	@Override
	public String getLocation() {

		return location;
	}

	@Override
	public String getProductNo() {

		return productno;
	}

	@Override
	public void setExecWhenReturnAndAppearJSFunc(String js) {
		execWhenReturnAndAppearJSFunc = js;
	}

	@Override
	public void setBound(boolean bound) {
		this.bound = bound;
	}


	@Override
	public String getAppID() {

		return appID;
	}

	private Intent startIntent = null;

	/**
	 * True from each page start until the first .jpg is recorded for that page.
	 */
	boolean isNeedGetImageUrl = true;

	/**
	 * Maps a page URL to the first .jpg resource seen while it loaded; gotoShareActivity reads it
	 * when no share parameters are cached.
	 */
	Map<String, String> mShareImageUrls = new HashMap<String, String>();

	@Override
	public String getAppLocalUri() {

		return mAppLocalUri;
	}

	@Override
	public String getAppHome() {

		String main = htmlBean.main;
		int index = main.lastIndexOf("/");
		main = main.substring(0, index);
		return main;
	}

	public HtmlInfoBean getAppManager() {
		HtmlInfoBean bean = new HtmlInfoBean();
		try {
			String path = mAppLocalUri.replace("main.html", "MANIFEST.properties");
			InputStream in = null;
			if (path.startsWith("file:///android_asset")) {
				in = getAssets().open(path.substring("file:///android_asset/".length()));
			} else {
				in = new FileInputStream(new File(path));
			}
			bean = Util.getHtmlVersion(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// main always holds the start URL, which getAppHome then cuts down to its directory.
		bean.main = mAppLocalUri;
		return bean;
	}

	@Override
	public String getAppKey() {

		return htmlBean.key;
	}

	@Override
	public String getAppName() {

		return appName;
	}

	@Override
	public String getAppVersion() {

		return htmlBean.version;
	}

	@Override
	public void setTopTitle(final String title) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mTitleTextView.setText(title);
			}
		});
	}


	@Override
	public void setTopTitleBackground(final int color) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mTitleTextView.setBackgroundColor(color);
			}
		});
	}

	@Override
	public void setTopBarCallback(String callback) {
		this.topBarCallback = callback;
	}

	@Override
	public void setTopTitleBackground(Drawable drawable) {

		// Unlike the other title setters, this one is not posted with runOnUiThread, so the caller
		// must already be on the main thread.
		mTitleTextView.setBackgroundDrawable(drawable);
	}

	public CustomDialog_Edit.Builder getEditDialogBuilder() {
		return new CustomDialog_Edit.Builder(this);
	}

	public LoadingProgressDialog.Builder getProgressBarDialog() {
		return new LoadingProgressDialog.Builder(this);
	}

	public CustomDialog.Builder getDialogBuilder() {
		return new CustomDialog.Builder(this);
	}

	/**
	 * Prefers the share parameters cached by the App plugin; otherwise uses the title text as
	 * content, title and description, together with the current page URL and that page's recorded
	 * .jpg.
	 */
	private void gotoShareActivity() {
		Bundle bundle = new Bundle();
		try {
			if (App.isSetShareParams()) {
				// getString throws JSONException when a key is missing; the catch below then skips
				// starting the share screen.
				JSONObject param = App.getShareParamsCache();
				bundle.putString("SHARE_CONTENT", param.getString("text"));
				bundle.putString("SHARE_TITLE", param.getString("title"));
				bundle.putString("SHARE_WEB_ICE_PATH",
						param.getString("imageUrl"));
				bundle.putString("SHARE_PIC_WEB_URL", param.getString("link"));
				bundle.putString("SHARE_DESCRIPTION", param.getString("text"));

			} else {
				String titleStr = mTitleTextView.getText().toString();
				bundle.putString("SHARE_CONTENT", titleStr);
				bundle.putString("SHARE_TITLE", titleStr);
				bundle.putString("SHARE_WEB_ICE_PATH",
						mShareImageUrls.get(mThisPageUrl));
				bundle.putString("SHARE_PIC_WEB_URL", mThisPageUrl);
				bundle.putString("SHARE_DESCRIPTION", titleStr);
			}
			bundle.putInt("SHARE_MODE", 103);
			bundle.putInt("SHARE_APP_TYPE", 2);

			// The share screen is loaded by class name through ReflectHelper rather than
			// referenced directly.
			ReflectHelper reflectHelper = new ReflectHelper();
			Class<?> cls = reflectHelper
					.getClass("com.evlevio.bestpayclient.ui.activity.Share_ChoiceActivity");
			Intent intent = new Intent(this, cls);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTitleRightImgonClick() {
		gotoShareActivity();
	}

	public String topBarCallback;

	private void topRightImageEvent() {
		// Runs the callback that a plugin registered through setTopBarCallback as a "javascript:"
		// URL.
		mWebView.loadUrl("javascript:" + topBarCallback);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void initContentView() {
		setContentView(R.layout.activity_js);

		jsTopTitlebar = (TitleBar) findViewById(R.id.js_top_titlebar);
		TitleBarHelper.setupDefaultTitleBar(this, jsTopTitlebar,
				R.drawable.share);

		mTitleTextView = jsTopTitlebar.getTextTitlelayoutTitle();
		topBarImageView = jsTopTitlebar.getImgTitlelayoutRight();
		rewardGoBack = jsTopTitlebar.getLinTitlelayoutJsback();

		mWebView = (WebView) findViewById(R.id.js_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.js_progressbar);
		mProgressBar.setMax(100);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		/* other web settings */
		// 允许JS自动打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		String databaseDir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		String appCacheDir = this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(databaseDir);

		// 设置启用应用缓存
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(appCacheDir);
		// 设置 DOMStorage 功能可用, 使本地存储API生效
		webSettings.setDomStorageEnabled(true);
		// The cache is emptied before the first page load, so pages are not served from an earlier
		// session's cache.
		mWebView.clearCache(true);
		mWebView.setWebChromeClient(new WebServerChromeClient(this));
		mWebView.setWebViewClient(new WebServerClient(this));
		mWebView.setVerticalScrollBarEnabled(false);

		mWebView.requestFocusFromTouch();
		mWebView.addJavascriptInterface(new AppJavaInterface(), "nintf");
		setZoom();
	}

	private void loadMainPage() {
		// An unset start URL loads the default main page instead.
		if (startHtmlUrl != null) {
			mWebView.loadUrl(startHtmlUrl);
		} else {
			mWebView.loadUrl(DEFAULT_MAIN_PAGE);
		}
	}

	@SuppressLint("NewApi")
	private void setZoom() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			mWebView.getSettings()
					.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			break;
		default:
			mWebView.getSettings()
					.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A keyCode of -1 with a null event returns false without reaching the superclass.
		if ((keyCode == -1) && (event == null)) {
			return false;
		} else if (mWebView == null) {
			return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back pops the title list and navigates back while more than one title is recorded;
			// with one or none it finishes the activity. Back is always consumed here.
			if (titles.size() > 1) {
				titles.remove(titles.size() - 1);
				mTitleTextView.setText(titles.get(titles.size() - 1));
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onJSBackCurrentPageClick() {
		imitateKeyCodeBackEvent();
	}


	List<String> titles = new ArrayList<String>();

	@Override
	public void onActivityResult(int requestcode, int resultcode, Intent data) {
		Log.e("DroidHtml5", "droid HTML5" + requestcode + " resultcode is:"
				+ resultcode);
		// Results from activities that plugins started are handed to PluginManager, which
		// dispatches them.
		mPluginManager.onActivityResult(requestcode, resultcode, data);

		super.onActivityResult(requestcode, resultcode, data);
	}

	@Override
	protected void onRestart() {
		mPluginManager.onRestart();
		super.onRestart();
	}

	private static final int DIALOG_DOWN_WAITTING = 6;

	Hashtable<String, String> mparamsHashtable = new Hashtable<String, String>();

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private boolean DEVELOPE_IN_ASSETS = false;


	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// The launch extras are saved so they are available in the restore bundle.
		outState.putBundle(EXTRAS_INTENT_BUNDLE, intentBundle);

		super.onSaveInstanceState(outState);

		mPluginManager.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which initContentView calls; later
		// calls make the framework throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initContentView();
		mAccountManager = AccountService.getInstance(this);

		// Enables the exitApp special case in onJsPrompt, which blanks the page instead of running
		// the plugin.
		fromIndex = getIntent().getBooleanExtra("fromIndex", false);

		// The two checkers share their endpoint and parameters and differ only in the Handler they
		// report to: handler for the menu check, onPayHandler for the on-pay flow.
		checkUpdate = new PluginCheckUpdate(JsActivity.this,
				"https://client.wallet.example/MEPF_INF2/httppost", "08",
				PLUGIN_PKG_NAME, "BestpayClient", handler);
		onPayCheckUpdate = new PluginCheckUpdate(JsActivity.this,
				"https://client.wallet.example/MEPF_INF2/httppost", "08",
				PLUGIN_PKG_NAME, "BestpayClient", onPayHandler);

		// Returning true from the listener consumes long presses, so the WebView shows no
		// selection or context menu.
		mWebView.setLongClickable(false);
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});

		// Created here because onStart, onResume and the other lifecycle methods call into it.
		mPluginManager = new PluginManager(this);
		mPluginManager.loadPlugin();
		mPluginManager.onCreate(savedInstanceState);
		// The server port and token become available only after this bind connects.
		bindService(new Intent(this, ServerService.class), serverConnection, Context.BIND_AUTO_CREATE);

		Intent intent = getIntent();
		this.startIntent = intent;
		// Kept for onResume, which reads the app ID, name, location and start URL from it.
		intentBundle = intent.getExtras();

		if (savedInstanceState != null) {
			savedInstanceState.getBundle(EXTRAS_INTENT_BUNDLE);
		}
	}

	@Override
	public void setTopBarImage(final String iconStr) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// getIdentifier returns 0 when there is no drawable with that name in this
				// package.
				int resId = getResources().getIdentifier(iconStr, "drawable",
						getPackageName());
				topBarImageView.setImageResource(resId);
			}
		});

	}

	private final static int DIALOG_WAIT = 1;


	@Override
	protected void onPause() {
		mPluginManager.onPause();
		super.onPause();
	}

	/**
	 * Opens the file as an Android package archive through ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK
	 * starts the installer in its own task.
	 */
	final void openFile(String path) {
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 安装包的MIME类型
		String type = "application/vnd.android.package-archive";
		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(file), type);
		// 跳转
		startActivity(intent);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// 点击更新检测按钮进行插件检查更新，显示网络连接的进度提示框
		case DIALOG_UPGRADE_CHECKING: {
			LoadingProgressDialog.Builder builder = getProgressBarDialog();
			// Cancelling the checking dialog clears isCheckUpdate.
			builder.setMessage(R.string.menu_update_checking).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							isCheckUpdate = false;
						}
					});

			dialog = builder.createGif();
			break;
		}
		// 点击更新检测按钮进行插件检查更新，显示最新更新提示框
		case DIALOG_VERSON_NEWEST: {
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setTitle(R.string.note)
					.setCancel(true)
					.setMessage(R.string.menu_update_newest)
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							});
			dialog = builder.create();
			break;
		}
		case DIALOG_UPDATE_CLIENT_NOTE: {// 点击检查升级按钮，弹出马上升级的提示框
			String forceUpdate = "";
			// isoptional "0" selects the forced-update wording, and below it selects a negative
			// button that finishes the activity instead of only dismissing.
			if (isoptional.equals("0")) {
				forceUpdate = getString(R.string.update_message_force);
			} else {

				forceUpdate = getString(R.string.update_message_unforce);
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.custemdialog_update, null);
			TextView textview = (TextView) view.findViewById(R.id.message);
			// Update items are separated by the full-width "；". With contents "a；b；c", the loop
			// below builds "a;\nb;\nc".
			String[] contents = Util.replaceBlank(updateContent).split("；");

			// 每条更新内容占一行，除最后一条外以分号结尾
			String con = new String();
			int length = contents.length;
			for (int i = 0; i < length; i++) {
				if (i == length - 1) {
					con += contents[i];
				} else {
					con += contents[i] + ";" + "\n";
				}
			}

			textview.setText(forceUpdate
					+ "\n"
					+ getString(R.string.new_version)
					+ newversion
					+ "\n"
					+ getString(R.string.new_version_con)
					+ "\n"
					+ con);

			CustomDialog_Edit.Builder sunbuilder = getEditDialogBuilder();
			sunbuilder
					.setTitle(R.string.update_title)
					.setContentView(view)
					.setPositiveButton(R.string.update_sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Log.d(TAG, "update clinet message");
									// The SD card is checked again at click time, since it may
									// have been removed after the dialog appeared.
									if (SdCard.isSdCardExist()) {
										dialog.dismiss();
										updateClient(url);
									} else {
										handler.sendEmptyMessage(MSG_SD_NOTEXIST);
										dialog.dismiss();
									}

								}
							})
					.setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							Log.d(TAG,
									"update VERSION_NOFIRMATION cancelListener");
						}
					});
			if (isoptional.equals("0")) {
				sunbuilder.setNegativeButton(R.string.update_back,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						});
			} else {
				sunbuilder.setNegativeButton(R.string.update_cancer,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

			}
			dialog = sunbuilder.create();

			break;
		}

		// Cancelling marks the client download as stopped through the static
		// UpdateClientThread.isDownLoad flag and also interrupts and cancels the plugin checker's
		// download.
		case DIALOG_UPDATE_PROGRESS: {// 点击检查升级按钮，显示可取消的下载进度框
			LoadingProgressDialog.Builder progressbuilder = getProgressBarDialog();
			progressbuilder.setMessage(R.string.downing).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							Log.d(TAG, "取消了更新版本");
							handler.sendEmptyMessage(8);
							UpdateClientThread.isDownLoad = false;
							checkUpdate.setInterrupt(true);
							checkUpdate.cancelDownLoad();
						}
					});
			progressdialog = progressbuilder.create();
			dialog = progressdialog;
			break;
		}
		// 下载等待提示
		case DIALOG_DOWN_WAITTING: {
			// Shown after the on-pay update starts downloading; it is created without a cancel
			// listener.
			LoadingProgressDialog.Builder progressbuilder = getProgressBarDialog();

			progressbuilder.setTitle("更新")
					.setMessage(getString(R.string.downing));

			downloadWaitingDialog = progressbuilder.createGif();
			dialog = downloadWaitingDialog;
			break;
		}

		case DIALOG_SET_NETWORK: {
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setTitle(R.string.network_error)
					.setMessage(R.string.network_error_message)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The confirm button opens the system Wi-Fi settings and
									// leaves the dialog open.
									startActivity(new Intent(
											android.provider.Settings.ACTION_WIFI_SETTINGS));
								}
							});
			dialog = builder.create();
			break;
		}
		case DIALOG_UPDATE_NOTE: { // （检查更新）点击升级按钮后弹出对话框提示
			// The plugin-update note for the menu check; its text uses newVersion and
			// updateContent, which updateHandler fills from the check response.
			int noteMessage = R.string.update_plugin_message_force;
			if (isoptional.equals("0")) {
				noteMessage = R.string.update_plugin_message_force;
			} else {
				noteMessage = R.string.update_message_unforce;
			}
			LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater2.inflate(R.layout.custemdialog_update, null);
			TextView textview2 = (TextView) view.findViewById(R.id.message);

			String[] contents2 = PluginCheckUpdate.replaceBlank(updateContent)
					.split("；");
			String con = new String();
			int length = contents2.length;
			for (int i = 0; i < length; i++) {
				if (i == length - 1) {
					con += contents2[i];
				} else {
					con += contents2[i] + ";" + "\n";
				}
			}

			textview2.setText(getString(noteMessage)
					+ "\n"
					+ getString(R.string.new_version)
					+ newVersion
					+ "\n"
					+ getString(R.string.new_version_con)
					+ "\n"
					+ con);

			CustomDialog_Edit.Builder sunbuilder2 = getEditDialogBuilder();
			sunbuilder2
					.setTitle(R.string.update_title)
					.setContentView(view)
					.setPositiveButton(R.string.update_sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (SdCard.isSdCardExist()) {

										// The interrupt flag is cleared before the download
										// starts, undoing any earlier cancel from the progress
										// dialog.
										checkUpdate.setInterrupt(false);
										checkUpdate.startDownload();
										showDialog(DIALOG_UPDATE_PROGRESS);
										dialog.dismiss();
									} else {
										handler.sendEmptyMessage(MSG_SD_NOTEXIST);
										dialog.dismiss();
									}
								}
							})
					.setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							Log.d(TAG,
									"checkUpdate VERSION_NOFIRMATION canceListener");

						}
					});
			if (isoptional.equals("0")) {
				sunbuilder2.setNegativeButton(R.string.update_back,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});

			} else {
				sunbuilder2.setNegativeButton(R.string.update_cancer,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

			}
			dialog = sunbuilder2.create();

			break;
		}
		// （检查更新）点击升级按钮后弹出对话框提示
		case DIALOG_ONPAY_UPDATE_NOTE: {
			// Same layout and content rules as DIALOG_UPDATE_NOTE, but it drives onPayCheckUpdate
			// and, once the download starts, shows DIALOG_DOWN_WAITTING instead of the cancellable
			// progress dialog.
			int onpayNoteMessage = R.string.update_plugin_message_force;
			if (isoptional.equals("0")) {
				onpayNoteMessage = R.string.update_plugin_message_force;
			} else {
				onpayNoteMessage = R.string.update_message_unforce;
			}
			
			LayoutInflater onpayInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = onpayInflater.inflate(R.layout.custemdialog_update, null);
			TextView onpayTextview = (TextView) view.findViewById(R.id.message);

			String[] onpayContents = PluginCheckUpdate.replaceBlank(updateContent)
					.split("；");
			
			String onpayNoteMsg = new String();
			int onpayLength = onpayContents.length;
			for (int m = 0; m < onpayLength; m++) {
				if (m == onpayLength - 1) {
					onpayNoteMsg += onpayContents[m];
				} else {
					onpayNoteMsg += onpayContents[m] + ";" + "\n";
				}
			}

			onpayNoteMsg = getString(onpayNoteMessage)
					+ "\n"
					+ getString(R.string.new_version)
					+ newVersion
					+ "\n"
					+ getString(R.string.new_version_con)
					+ "\n"
					+ onpayNoteMsg;
			
			onpayTextview.setText(onpayNoteMsg);

			CustomDialog_Edit.Builder onpayBuilder = getEditDialogBuilder();
			
			onpayBuilder
					.setTitle(R.string.update_title)
					.setContentView(view)
					.setPositiveButton(R.string.update_sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (SdCard.isSdCardExist()) {
										// Clears any earlier interrupt before the on-pay download
										// starts.
										onPayCheckUpdate.setInterrupt(false);
										onPayCheckUpdate.startDownload();
										showDialog(DIALOG_DOWN_WAITTING);
										dialog.dismiss();
									} else {
										handler.sendEmptyMessage(MSG_SD_NOTEXIST);
										dialog.dismiss();
									}
								}
							})
					.setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							Log.d(TAG,
									"onPayCheckUpdate VERSION_NOFIRMATION canceListener");

						}
					});
			
			if (isoptional.equals("0")) {
				onpayBuilder.setNegativeButton(R.string.update_back,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
			} else {
				onpayBuilder.setNegativeButton(R.string.update_cancer,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

			}
			dialog = onpayBuilder.create();

			break;
		}

		case DIALOG_TIMEOUT: {
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setTitle(R.string.timeout_note)
					.setMessage(R.string.timeout_message)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The cancel button and the cancel listener both reset the
									// timeout counter; the re-login button only dismisses.
									timeoutCount = 1;
									dialog.dismiss();
								}
							})
					.setPositiveButton(R.string.relogin,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							}).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							timeoutCount = 1;
						}
					});
			dialog = builder.create();
			break;
		}
		case DIALOG_DOWLOAD_FAILED: {
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.dowload_failed))
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							});
			dialog = builder.create();
			break;
		}
		case DIALOG_MSG_NOTE_NET_ERROR: {
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			// The builder supplies this dialog's layout and text through createNetErrorDialog;
			// only the confirm button is set here.
			dialog = builder.createNetErrorDialog();
			break;
		}
		case DIALOG_NO_SD_CARD: {
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setTitle(R.string.sdcard_note)
					.setMessage(R.string.sdcard_message)
					.setNegativeButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The dialog closes either way; if the card is still missing,
									// the same dialog is requested again through handler.
									if (SdCard.isSdCardExist()) {
										dialog.dismiss();
									} else {
										handler.sendEmptyMessage(MSG_SD_NOTEXIST);
										dialog.dismiss();
									}
								}
							});
			dialog = builder.create();
			break;
		}
		case DIALOG_WAIT: {
			LoadingProgressDialog.Builder builder = getProgressBarDialog();

			builder.setTitle("更新").setMessage("检查更新中，请稍候……");

			dialog = builder.createGif();
			break;
		}
		default:
			break;

		}
		return dialog;

	}

	/**
	 * Built while the activity is constructed on the main thread, so it runs on the main looper
	 * and worker threads can use it to open dialogs safely. Unknown codes, and MSG_LOGIN, do
	 * nothing.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_UPDATE_PROGRESS:
				showDialog(DIALOG_UPDATE_PROGRESS);
				break;
			case MSG_NETWORK_SETTING:// 设置网络
				showDialog(DIALOG_SET_NETWORK);
				break;
			case MSG_LOGIN:// 登录请求操作
				break;
			case MSG_SD_NOTEXIST:
				showDialog(DIALOG_NO_SD_CARD);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Receives onPayCheckUpdate's reports; a DIALOG_UPDATE_NOTE code is redirected to the on-pay
	 * variant of the note dialog.
	 */
	public Handler onPayHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case DIALOG_UPDATE_NOTE:
				showDialog(DIALOG_ONPAY_UPDATE_NOTE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 插件检查更新服务的异步消息处理器
	 */
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply, whatever its code, first closes the "checking" dialog that checkUpdate
			// opened.
			removeDialog(DIALOG_UPGRADE_CHECKING);
			switch (msg.what) {
			case CheckUpdateResponseThread.UPDATE_MSG_OK:// 检查更新的应答（JSON）
				try {
					// msg.obj is expected to hold the response JSON as a String; the fields are
					// stored before showDialog so a freshly built note dialog can read them.
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					isoptional = jsonObject.getString("isoptional");
					newVersion = jsonObject.getString("newversion");
					updateContent = jsonObject.getString("updatecontent");
					// An errorcode of "0" means an update is offered; any other code, or any
					// missing field that makes getString throw, shows the "already newest" dialog.
					showDialog("0".equals(jsonObject.getString("errorcode")) ? DIALOG_UPDATE_NOTE
							: DIALOG_VERSON_NEWEST);
				} catch (JSONException e) {
					showDialog(DIALOG_VERSON_NEWEST);
				}
				break;
			case DIALOG_VERSON_NEWEST:
				showDialog(DIALOG_VERSON_NEWEST);
				break;
			case DIALOG_UPDATE_NOTE:
				showDialog(DIALOG_UPDATE_NOTE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	boolean fromIndex;

	private final int DIALOG_MSG_NOTE = 2;

	private final int DIALOG_UPDATE_CLIENT_NOTE = 111;

	private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;

	static class WebServerChromeClient extends WebChromeClient {
		final JsActivity activity;

	    WebServerChromeClient(JsActivity activity) {
			this.activity = activity;
		}

	    @Override
	    public boolean onConsoleMessage(ConsoleMessage message) {
	        // Forwards page console output to the app log with its message, source and line.
	        Logger.logInfo("H5Log====== message:", message.message() + "\n" +
	                " source:" + message.sourceId() + "\n" +
	                " line:" + message.lineNumber());
	        return super.onConsoleMessage(message);
	    }

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// The native dialog is skipped while the activity is finishing; the alert is reported
			// as handled either way.
			if(!activity.isFinishing())
				activity.getDialogBuilder().setTitle(activity.getString(R.string.note)).setMessage(message)
				.setPositiveButton(activity.getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								result.confirm();
							}
						})
				.create(R.layout.custemdialog_html, 2)
				.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
				final JsPromptResult result) {
			Log.d("sys", "defaultValue:"+defaultValue);
			// 插件只供本应用打开的页面调用：本地文件（file:），或与起始页同一站点的页面
			Uri page = Uri.parse(url == null ? "" : url);
			// The origin check compares against the start page, or the default page when no start
			// URL was given.
			Uri start = Uri.parse(activity.startHtmlUrl != null ? activity.startHtmlUrl : DEFAULT_MAIN_PAGE);
			// A page passes if its scheme is "file", or if its scheme and its encoded authority,
			// which includes any port, both match the start page's ignoring case. The same host on
			// another port fails, and a URL without a scheme fails.
			if (page.getScheme() == null || !("file".equalsIgnoreCase(page.getScheme())
					|| page.getScheme().equalsIgnoreCase(start.getScheme())
					&& String.valueOf(page.getEncodedAuthority()).equalsIgnoreCase(String.valueOf(start.getEncodedAuthority())))) {
				// Rejected pages get an error result string back from prompt() instead of a plugin
				// call.
				result.confirm(PluginResult.newErrorPluginResult("页面无权调用插件").getJSONString());
				return true;
			}
			try {
				// The prompt message carries {service, action} as JSON, and defaultValue carries
				// the arguments as JSON.
				final JSONObject json = new JSONObject(message);

				JSONObject argsJson = null;
				// Empty or unparsable arguments leave argsJson null, and the plugin runs without
				// arguments.
				if (defaultValue != null && !defaultValue.equals("")) {
					try {
						argsJson = new JSONObject(defaultValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				final String service = json.getString("service");
				final String action = json.getString("action");
				// 从index页面进入时，调用exitApp则将窗口加载为空
				if ("App".equals(service) && "exitApp".equals(action) && activity.fromIndex) {
					activity.mWebView.loadUrl("about:blank");
					result.confirm(PluginResult.newEmptyPluginResult().getJSONString());
				} else {
					Log.d("JsActivity", "action = " + action);

					// The plugin's result string becomes the return value of the page's prompt()
					// call.
					final String strAfterExec = activity.mPluginManager.exec(service, action, argsJson);
					result.confirm(strAfterExec);
				}

			} catch (JSONException e) {
				// A malformed message or an unknown service still confirms the prompt, with an
				// error JSON, so the page's call returns.
				e.printStackTrace();
				result.confirm(PluginResult.getErrorJSON(e));
			} catch (PluginNotFoundException e) {
				e.printStackTrace();
				result.confirm(PluginResult.getErrorJSON(e));
			}
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again and sets the progress,
			// whose maximum initContentView set to 100.
			if (newProgress == 100) {

				activity.mProgressBar.setVisibility(View.GONE);

			} else {
				if (activity.mProgressBar.getVisibility() == View.GONE)
					activity.mProgressBar.setVisibility(View.VISIBLE);
				activity.mProgressBar.setProgress(newProgress);

			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// 记录页面标题，供返回时恢复
			activity.titles.add(title);
			// A null title is stored in the list as null but shown as empty text.
			activity.mTitleTextView.setText(title == null ? "" : title);
			Log.e("titles", Arrays.toString(activity.titles.toArray()));
		}

	}

	/**
	 * Routes special URLs to native handlers, tracks the current page URL and its share image, and
	 * cancels pages with SSL errors.
	 */
	static class WebServerClient extends WebViewClient {
		final JsActivity activity;

	    WebServerClient(JsActivity activity) {
			this.activity = activity;
		}

		/**
		 * Created with the client on the main thread; async service threads are given it as their
		 * message handler.
		 */
		Handler myHandler = new Handler() {
			// 重写消息处理函数
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};

		/** 开启异步服务 */
		private boolean startAsyncServiceHandler(JSONObject argsJson, String service, String action) {
			boolean start = false;
			try {
				// 创建异步handler
				AsynServiceHandler handler = new AsynServiceHandlerImpl(activity.mPluginManager);
				// 初始化handler参数
				handler.setService(service);
				handler.setAction(action);
				handler.setArgs(argsJson);
				handler.setWebView(activity.mWebView);
				handler.setMessageHandler(myHandler);

				// 创建线程启动异步服务
				Thread thread = new Thread(handler, "asyn_" + activity.threadIdCounter++);
				thread.start();
				start = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return start;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			Log.d("JsActivity", "--->> resource url = " + url);
			// Only the first ".jpg" per page is kept; URLs ending in other extensions, or ".jpg"
			// followed by a query string, are not recorded.
			if (activity.isNeedGetImageUrl) {
				if (url.endsWith(".jpg")) {
					activity.mShareImageUrls.put(activity.mThisPageUrl, url);
					activity.isNeedGetImageUrl = false;
				}
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			activity.mThisPageUrl = url;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// 如果开始加载页面，则必然是新的网页，重置分享参数
			activity.resetShareParams();
			// Recording the URL here means images captured by onLoadResource are keyed under this
			// page.
			activity.mThisPageUrl = url;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.w("JsActivity", "onReceivedError:errorCode" + errorCode + " - description:" + description + " - failingUrl:"
					+ failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@SuppressLint("NewApi")
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			Log.w("JsActivity", "onReceivedSslError:" + error.toString());
			handler.cancel();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				super.onReceivedSslError(view, handler, error);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isHandleSucess = false;
			Log.d("JsActivity", "shouldOverrideUrlLoading : - > " + url);
			if (url != null && url.startsWith("bestpayhtml")) {
				String id = "";
				try {
					// The id is the text after the first "id=", so "…?id=42" gives "42". If "id="
					// is missing, indexOf returns -1 and the id becomes the text from index 2.
					id = url.substring(url.indexOf("id=") + 3);
				} catch (Exception e2) {
					e2.printStackTrace();
					return isHandleSucess;
				}

				try {
					// 取出arg和cmd
					String arg = AppJavaInterface.getArgOnce(id);
					Log.d("JsActivity", "shouldOverrideUrlLoading args = " + arg);
					JSONObject cmd = new JSONObject(AppJavaInterface.getCmdOnce(id));

					// The stored args and cmd must both be valid JSON; a JSONException leaves the
					// result false.
					isHandleSucess = startAsyncServiceHandler(new JSONObject(arg), cmd.getString("service"),
							cmd.getString("action"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (url.indexOf("tel:") >= 0) {
				// 此处特殊处理拨号链接，不进行默认跳转
				isHandleSucess = true;
			} else if (url.startsWith("talkingdata")) {
				try {
					// The URL is decoded as UTF-8 before dispatch; the method still returns false
					// for it.
					url = URLDecoder.decode(url,"UTF-8");
					TalkingDataBridge.getInstance(activity).dispatch(activity,url,view);
				}catch(Exception e){
					e.printStackTrace();
				}

			} else {

				Log.d("sys","url_new:"+url);
				// Every other URL is loaded into the same WebView and reported as handled, so
				// links stay inside this activity.
				view.loadUrl(url);
				return true;
			}
			return isHandleSucess;
		}
	}

	/**
	 * Closes the dialog, then asks the menu-update checker to check the plugin version.
	 */
	static class CheckVersionClickListener implements DialogInterface.OnClickListener {

	    final JsActivity activity;

	    CheckVersionClickListener(JsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // Dismissed first, so the version check starts with this dialog already closed.
	        dialog.dismiss();
	        activity.checkUpdate.checkVersion();
	    }
	}

	/**
	 * 提示框取消按钮监听
	 * 
	 */
	static class DismissClickListener implements DialogInterface.OnClickListener {
		/**
		 * Held only for construction; onClick doesn't use it.
		 */
		final JsActivity activity;
		DismissClickListener(JsActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the dialog only; no message is sent.
			dialog.dismiss();
		}

	}

	/**
	 * 取消下载的监听
	 * 
	 */
	static class DownloadCancelListener implements DialogInterface.OnCancelListener {
		final JsActivity activity;

		DownloadCancelListener(JsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Stops the client-update thread if one was started, marks the notification finished
			// and removes the cached progress dialog so the next showDialog builds a new one.
			if (activity.updateClientThread != null)
				activity.updateClientThread.setThreadRun(false);
			activity.mNotificationView.downLoadOver();
			activity.removeDialog(activity.DIALOG_UPDATE_PROGRESS);
		}

	}

	/**
	 * Downloads the plugin from updateUrl, saving it under the checker's file name, then closes
	 * the dialog.
	 */
	static class DownloadPluginClickListener implements DialogInterface.OnClickListener {

	    final JsActivity activity;

	    DownloadPluginClickListener(JsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // The download uses the URL stored from the last update response, then the dialog closes.
	        activity.checkUpdate.downloadPlugin(activity.updateUrl, activity.checkUpdate.getFileName());
	        dialog.dismiss();

	    }
	}

	/**
	 * Sets the title bar's right image from a path relative to getAppHome(); it touches views, so
	 * it must run on the main thread.
	 */
	static class LoadTopBarImageRunnable implements Runnable {

	    final JsActivity activity;
	    final String imageUrl;

	    LoadTopBarImageRunnable(JsActivity activity, String imageUrl) {
	        this.activity = activity;
	        this.imageUrl = imageUrl;
	    }

	    @Override
	    public void run() {
	        // Any ".." segment aborts without changing the bar, keeping lookups under getAppHome().
	        if (leavesAppHome(imageUrl)) {
	            return;
	        }
	        String realPath = new File(activity.getAppHome(), imageUrl).toString();
	        try {
	            // Asset paths go through AssetManager; the remainder, e.g. "www/a.png", is the asset
	            // name.
	            if (realPath.startsWith("file:/android_asset")) {
	                InputStream in = activity.getAssets().open(
	                        realPath.substring("file:/android_asset/".length()));
	                try {
	                    Bitmap bm = BitmapFactory.decodeStream(in);
	                    // The stream is closed in finally even if decoding throws; a null Bitmap
	                    // from decodeStream is set as given.
	                    activity.topBarImageView.setImageBitmap(bm);
	                } finally {
	                    in.close();
	                }
	            } else {
	                activity.topBarImageView.setImageURI(Uri.parse(realPath));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        // Scale type and visibility are set even when loading failed and the exception was
	        // printed.
	        activity.topBarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        activity.topBarImageView.setVisibility(View.VISIBLE);
	    }

	    /**
	     * Decodes %-escapes before splitting on / or \, so "a/%2E%2E/b" counts; null returns false.
	     */
	    private static boolean leavesAppHome(String path) {
	        if (path == null) {
	            return false;
	        }
	        // The regex splits on both "/" and "\", so "..\x" is caught as well as "../x".
	        for (String segment : Uri.decode(path).split("[/\\\\]")) {
	            if ("..".equals(segment)) {
	                return true;
	            }
	        }
	        return false;
	    }
	}

	/**
	 * Cancel listener for an update prompt whose behaviour depends on isoptional, which must
	 * already be set from a check response.
	 */
	static class OptionalCancelListener implements DialogInterface.OnCancelListener {

	    final JsActivity activity;

	    OptionalCancelListener(JsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onCancel(DialogInterface dialog) {
	        // With isoptional "0" cancelling only closes; otherwise START_PLUGIN is still posted to
	        // handler.
	        if (activity.isoptional.equals("0")) {
	            dialog.dismiss();
	        } else {
	            dialog.dismiss();
	            // START_PLUGIN is sent to handler, whose switch has no case for it.
	            activity.handler.sendEmptyMessage(PluginCheckUpdate.START_PLUGIN);
	        }
	    }
	}

	/**
	 * Sets the title text view's background colour; it must run on the main thread.
	 */
	static class SetTitleBackgroundRunnable implements Runnable {

	    final JsActivity activity;
	    final int color;

	    SetTitleBackgroundRunnable(JsActivity activity, int color) {
	        this.activity = activity;
	        this.color = color;
	    }

	    @Override
	    public void run() {
	        // Takes an ARGB int; a zero alpha byte leaves the bar transparent.
	        activity.mTitleTextView.setBackgroundColor(color);
	    }
	}

	/**
	 * Sets the title text; it must run on the main thread.
	 */
	static class SetTitleRunnable implements Runnable {

	    final JsActivity activity;
	    final String title;

	    SetTitleRunnable(JsActivity activity, String title) {
	        this.activity = activity;
	        this.title = title;
	    }

	    @Override
	    public void run() {
	        // A null title becomes empty text, clearing any earlier title.
	        activity.mTitleTextView.setText(title == null ? "" : title);
	    }
	}

}
