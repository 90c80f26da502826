/*
 * Activity that hosts a WebView showing a locally stored HTML app, chosen through intent extras.
 * onCreate sets up the WebView (JavaScript on, chrome and web clients, an AppJavaInterface exposed
 * as "nintf"), builds an update-check request that reports to `handler`, loads plugins through
 * PluginManager, binds a local server service and loads the start page. Lifecycle calls and
 * activity results are forwarded to the plugin manager, and the back, menu and search keys are
 * passed to the page's App.onKeyEvent. Dialogs are built on demand by id in onCreateDialog;
 * DroidHtml5Handler fills newVersion, updateContent, isoptional and updateUrl before it asks for
 * the update dialog.
 */
package com.evlevio.bestpayclient.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bean.AppHtmlBean;
import com.evlevio.bestpayclient.request.payment.PaymentRequest;
import com.evlevio.bestpayclient.plugin.PluginManager;
import com.evlevio.bestpayclient.plugin.server.ServerService;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.ConfirmDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

public class DroidHtml5 extends Activity {

	public static final String TAG = DroidHtml5.class.getSimpleName();
	/**
	 * Package and class of the plugin activity that DroidHtml5Handler launches for message
	 * 9052705.
	 */
	public static final String PLUGIN_PKG_NAME = "com.evlevio.bestpayplugin";
	public static final String PLUGIN_CLS_NAME = "com.evlevio.bestpayplugin.RechargeMainActivity";

	/**
	 * Key under which onSaveInstanceState stores the launching intent's extras.
	 */
	private static final String EXTRAS_INTENT_BUNDLE = "intent_bundle";
	public static final String EXTRAS_NAME_APP_NAME = "APP_NAME";
	public static final String EXTRAS_NAME_PHONE = "PRODUCTNO";
	public static final String EXTRAS_NAME_LOCATION = "LOCATION";

	/**
	 * Dialog ids for showDialog and onCreateDialog; DroidHtml5Handler passes the same values as
	 * plain numbers 1 to 6, so changing one here also means changing it there.
	 */
	private static final int DIALOG_WAIT = 1;
	private static final int DIALOG_NO_SD_CARD = 2;
	private static final int DIALOG_TIMEOUT = 3;
	private static final int DIALOG_DOWLOAD_FAILED = 4;
	private static final int DIALOG_UPDATE_NOTE = 5;
	private static final int DIALOG_DOWN_WAITTING = 6;

	PluginManager mPluginManager;

	WebView mWebView;
	TextView mTitleTextView;
	private ProgressBar mProgress;

	private Bundle intentBundle;

	// target plugin 's parameters in intent
	private String appName;
	private String appID;
	private String location;
	private String productno;

	/**
	 * Receives the update check's results, the download progress messages and the messages posted
	 * by the update dialog listeners; see DroidHtml5Handler.
	 */
	public Handler handler = new DroidHtml5Handler(this);

	/**
	 * JavaScript run once on the next onResume, then cleared.
	 */
	public String execWhenReturnAndAppearJSFunc;

	ApplicationVar var;
	private String startHtmlUrl;

	public PaymentRequest checkUpdate;// 负责升级检查

	/**
	 * Filled by DroidHtml5Handler from the update-check response and read by onCreateDialog;
	 * isoptional "0" marks a forced update.
	 */
	String newVersion;
	String updateUrl;
	String updateContent;
	String isoptional;
	/**
	 * Set when dialog 6 is first built, so the handler can check isShowing before it shows the
	 * dialog again.
	 */
	LoadingProgressDialog downloadWaitingDialog;
	private AppHtmlBean htmlBean;

	private String mAppLocalUri;
	private boolean DEVELOPE_IN_ASSETS = false;

	private int mServerPort;

	// 异步调用线程的编号
	int threadIdCounter = 0;

	/**
	 * 初始化界面
	 */
	private void initContentView() {
		setContentView(R.layout.webview_html5);
		mTitleTextView = (TextView) findViewById(R.id.html5_title);
		mProgress = (ProgressBar) findViewById(R.id.html5_progress);
		mWebView = (WebView) findViewById(R.id.my_webview);

		WebSettings set = mWebView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setJavaScriptCanOpenWindowsAutomatically(true);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Clears cached resources each time the activity builds its view, so nothing cached by an
		// earlier session is reused.
		mWebView.clearCache(true);
		mProgress.setMax(100);
		mProgress.setVisibility(View.GONE);
		mWebView.setWebChromeClient(new WebServerChromeClient(this));
		mWebView.setWebViewClient(new WebServerClient(this));
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.requestFocusFromTouch();

		// 增加 application interface
		mWebView.addJavascriptInterface(
				new AppJavaInterface(), "nintf");
		// Must follow the findViewById call above, because setZoom changes mWebView's settings.
		setZoom();
	}

	/*
	 * 加载首页，即应用的起始页
	 */
	private void loadMainPage() {
		System.out.println("mAppLocalUri:" + mAppLocalUri);
		if(DEVELOPE_IN_ASSETS){
			mWebView.loadUrl(mAppLocalUri);
		}else {
			mWebView.loadUrl("file://" + mAppLocalUri);
		}
	}

	private void setZoom() {
		// Low density maps to CLOSE and high density to FAR; medium and any other density, such as
		// 320 dpi, keep MEDIUM.
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		ZoomDensity density = ZoomDensity.MEDIUM;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			density = ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			density = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			density = ZoomDensity.FAR;
			break;
		}
		mWebView.getSettings().setDefaultZoom(density);
	}

	// 供外部调用，返回构建目录
	public String getAppHome() {
		// Drops the last path segment, so "/data/app/x/index.html" gives "/data/app/x"; homePath
		// must contain a "/", or substring(0, -1) throws.
		String tmp = htmlBean.homePath;
		int s = tmp.lastIndexOf("/");
		return tmp.substring(0, s);
	}
	public String getAppID(){
		return appID;
	}

	public String getAppKey() {
		return htmlBean.key;
	}

	public AppHtmlBean getAppManager() {
		// Looks the bean up again by appName on each call; onCreate caches one result in htmlBean,
		// which getAppHome, getAppKey and getAppVersion read.
		return AppUtils.getAppBean(appName);
	}

	public String getAppName() {
		return appName;
	}

	public String getAppVersion() {
		return htmlBean.version;
	}

	public String getLocation() {
		return location;
	}

	public String getProductNo() {
		return productno;
	}
	
	public int getServerPort() {
		// binder is null until the service connection delivers it and again after a disconnect, so
		// this call and getToken throw NullPointerException at those times.
		return binder.getServerPort();
	}

	public String getToken() {
		return binder.getToken();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The plugin manager gets the result before the base class, including results from the
		// plugin activity that DroidHtml5Handler starts.
		mPluginManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView inside initContentView, because Android rejects window
		// features requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initContentView();
		// Used by DroidHtml5Handler for the product number and session key when it launches the
		// plugin.
		var = (ApplicationVar) getApplication();
		checkUpdate = new PaymentRequest(this, "https://client.wallet.example/MEPF_INF2/httppost", "08",
				PLUGIN_PKG_NAME, "BestpayClient", handler);
		// 防止长按之弹出复制到剪贴板的对话框逻辑
		mWebView.setLongClickable(false);
		mWebView.setOnLongClickListener(new BlockLongClickListener(this));
		// 绑定子插件
		mPluginManager = new PluginManager(this);
		mPluginManager.loadPlugin();
		mPluginManager.onCreate(savedInstanceState);
		// Binding completes asynchronously, so the binder, and with it getServerPort and getToken,
		// is not available yet while onCreate runs.
		bindService(new Intent(this, ServerService.class), serverConnection, Context.BIND_AUTO_CREATE);
		// 处理前一个网页传入的参数
		intentBundle = getIntent().getExtras();
		if (null != savedInstanceState) {
			savedInstanceState.getBundle(EXTRAS_INTENT_BUNDLE);
		}

		// target guide html url
		if (null != intentBundle) {
			// A missing key yields null, and a missing DEVELOPE_IN_ASSETS yields false; with no
			// extras at all, only the fallback product number and location are set.
			appID = intentBundle.getString("APPID");
			appName = intentBundle.getString(EXTRAS_NAME_APP_NAME);
			productno = intentBundle.getString(EXTRAS_NAME_PHONE);
			location = intentBundle.getString(EXTRAS_NAME_LOCATION);
			startHtmlUrl = intentBundle.getString("STARTHTMLURL");
			DEVELOPE_IN_ASSETS = intentBundle.getBoolean("DEVELOPE_IN_ASSETS");
		} else {
			productno = "13000000000";
			location = "01";
		}
		// Cached here for the getters that read htmlBean; it depends on appName having been read
		// above.
		htmlBean = getAppManager();
		// 体验发起页URL
		mAppLocalUri = startHtmlUrl;
		System.out.println("url:" + mAppLocalUri);
		loadMainPage();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_TIMEOUT:
			AlertDialogBuilder tmoDialog = new AlertDialogBuilder(this);
			tmoDialog.setTitle(R.string.timeout_note).setMessage(R.string.timeout_message).setNegativeButton(R.string.cancel, new TimeoutCancelListener(this))
					.setPositiveButton(R.string.relogin, new ReloginListener(this)).setCancelable(true).setOnCancelListener(new TimeoutDismissListener(this));
			dialog = tmoDialog.create();
			break;
		case DIALOG_WAIT:
			LoadingDialogBuilder waitDialog = new LoadingDialogBuilder(this);
			waitDialog.setTitle("更新").setMessage("检查更新中，请稍候……");
			dialog = waitDialog.create();
			break;
		case DIALOG_DOWN_WAITTING:
			LoadingDialogBuilder dDialog = new LoadingDialogBuilder(this);
			dDialog.setTitle("更新").setMessage(getString(R.string.downing));
			// Kept so the handler can tell whether the download dialog is already visible.
			dialog = downloadWaitingDialog = dDialog.create();
			break;
		case DIALOG_NO_SD_CARD:
			AlertDialogBuilder noSdcardDialog = new AlertDialogBuilder(this);
			noSdcardDialog.setTitle(R.string.sdcard_note).setMessage(R.string.sdcard_message)
					.setNegativeButton(R.string.sure, new SdcardNoteListener(this));
			dialog = noSdcardDialog.create();
			break;
		case DIALOG_DOWLOAD_FAILED:
			AlertDialogBuilder downloadFailedDialog = new AlertDialogBuilder(this);
			downloadFailedDialog.setTitle(getString(R.string.note)).setMessage(getString(R.string.dowload_failed))
					.setPositiveButton(R.string.sure, new DownloadFailedListener(this));
			dialog = downloadFailedDialog.create();
			break;
		case DIALOG_UPDATE_NOTE:
			// isoptional must be set before dialog 5 is shown, since equals is called on it; "0"
			// picks the forced-update title, and any other value picks the optional one.
			int title = R.string.update_message_unforce;
			if (isoptional.equals("0")) {
				title = R.string.update_plugin_message_force;
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.custemdialog_update, null);
			TextView message_Text = (TextView) view.findViewById(R.id.message);
			// Splits the formatted text on the full-width "；" and rejoins it with ";\n", so
			// "A；B；C" becomes "A;\nB;\nC" with nothing after the last item.
			String[] contents = PaymentRequest.formatContent(updateContent).split("；");
			String content = "";
			for (int i = 0, l = contents.length; i < l; i++) {
				if (i == l - 1) {
					content = content + contents[i];
				} else {
					content = content + contents[i] + ";\n";
				}
			}
			message_Text.setText(getString(title) + "\n" + getString(R.string.new_version) + newVersion + "\n"
					+ getString(R.string.new_version_con) + "\n" + content);
			ConfirmDialogBuilder updateNoteDialog = new ConfirmDialogBuilder(this);
			updateNoteDialog.init().setView(view).setConfirmListener(new UpdateConfirmListener(this)).setCancelable(true)
					.setOnCancelListener(new UpdateCancelListener(this));
			// A forced update gets a back button that only closes the dialog; an optional one gets
			// a later button that goes on to launch the plugin.
			if (isoptional.equals("0")) {
				updateNoteDialog.setCancelButton(R.string.update_back, new UpdateBackListener(this));
			} else {
				updateNoteDialog.setCancelButton(R.string.update_cancer, new UpdateLaterListener(this));
			}
			dialog = updateNoteDialog.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Plugins shut down and the service is unbound before the WebView's data is cleared and
		// the base class is destroyed.
		mPluginManager.onDestroy();
		unbindService(serverConnection);
		mWebView.clearCache(true);
		mWebView.clearFormData();
		mWebView.clearHistory();
		mWebView.clearMatches();
		mWebView.clearSslPreferences();
		mWebView.clearView();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Before the view exists, every key gets the default handling.
		if (mWebView == null) {
			result = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While bound is true, the page handles back itself; otherwise WebView history is
			// tried, and only when it is empty does the default run and close the activity.
			if (bound) {
				mWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
			} else if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			mWebView.loadUrl("javascript:App.onKeyEvent('menupress');");
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			mWebView.loadUrl("javascript:App.onKeyEvent('searchpress');");
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// true tells Android the key was consumed here.
		return result;
	}

	@Override
	protected void onPause() {
		mPluginManager.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		mPluginManager.onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		mPluginManager.onResume();
		super.onResume();
		if (null != execWhenReturnAndAppearJSFunc) {
			// The stored call runs once after the activity comes back to the front, then is
			// cleared so a later resume does not repeat it.
			mWebView.loadUrl("javascript:" + execWhenReturnAndAppearJSFunc);
			execWhenReturnAndAppearJSFunc = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the launching extras with the saved state; the plugin manager writes its own
		// entries after the base class.
		outState.putBundle(EXTRAS_INTENT_BUNDLE, intentBundle);
		super.onSaveInstanceState(outState);
		mPluginManager.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		mPluginManager.onStart();
		super.onStart();
	}

	public void setTopTitle(String str) {
		// Posted to the UI thread, so callers on any thread, such as JavaScript interface threads,
		// may use it.
		runOnUiThread(new SetTitleTask(this, str));
	}

	public void setTopTitleBackground(int resID) {
		// The int is applied with setBackgroundColor, so it is taken as a color value.
		runOnUiThread(new SetTitleBackgroundTask(this, resID));
	}

	public void setTopTitleBackground(Drawable drawable) {
		// Touches the view directly, so it must be called on the UI thread, unlike the other two
		// setters.
		mTitleTextView.setBackgroundDrawable(drawable);
	}

	private ServerService.ServerBinder binder;

	/** 本地Http服务的连接，连上后getServerPort/getToken可用 */
	private final ServiceConnection serverConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Only a ServerBinder is kept; any other IBinder leaves binder as it was.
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
	 * When true, the back key goes to the page's App.onKeyEvent instead of WebView history.
	 */
	public boolean bound = false;

}
