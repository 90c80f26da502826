/*
 * Hosts a local HTML5 app in a pull-to-refresh WebView and serves as the IWebDroid host that page
 * script and plugins call back into for the top bar, account data, the local server port and
 * token, and update checks. onCreate builds two PluginCheckUpdate instances and the PluginManager
 * and binds ServerService; onCreateView then configures the WebView, reads the arguments and loads
 * the main page. Update results come back as messages to three Handlers, which copy parsed JSON
 * into shared string fields and then call showDialog with an id. onCreateDialog builds each dialog
 * from those fields, and showDialog caches it in mDialogs, so its text stays fixed until
 * removeDialog drops the entry. Lifecycle callbacks and activity results are forwarded to the
 * PluginManager.
 */
package com.evlevio.web.js.webpage;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomDialog_Edit;
import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.network.NetworkUtil;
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
import com.evlevio.web.js.plugin.PluginManager;
import com.evlevio.web.js.plugin.server.ServerService;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateThread;
import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;
import com.evlevio.web.js.plugincheckupdate.UpdateClientThread;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the back arrow and the top-right image, and implements the callbacks that the
 * JavaScript bridge and plugins invoke on the hosting page.
 */
public class DroidHtml5Fragment extends Fragment implements View.OnClickListener,IWebDroid{

	public static final String TAG = DroidHtml5Fragment.class.getSimpleName();
	/**
	 * startLoadingMainHtml reads the same key as the literal "APP_NAME", and
	 * shouldOverrideUrlLoading writes under this constant, so the two must stay equal.
	 */
	public static final String EXTRAS_NAME_APP_NAME = "APP_NAME";
	/**
	 * Key under which onSaveInstanceState stores the arguments bundle so that onCreateView can
	 * take it back after the fragment is recreated.
	 */
	private static final String EXTRAS_INTENT_BUNDLE ="intent_bundle";
	public static final String PLUGIN_PKG_NAME = "com.evlevio.bestpayplugin";
	/**
	 * Built by appending the activity's simple name to the package, which gives a fully qualified
	 * class name inside the plugin package.
	 */
	public static final String PLUGIN_CLS_NAME = PLUGIN_PKG_NAME+".RechargeMainActivity";
	
	private boolean isShowNew;
	/**
	 * This is the view inside refreshWebView, assigned in initContentView; it stays null until
	 * onCreateView runs, so no WebView call can come earlier.
	 */
	public WebView mWebView;
	PullToRefreshWebView refreshWebView;
	/**
	 * Script body run when the top-right image is tapped; topRightImageEvent prefixes it with
	 * "javascript:".
	 */
	private String topBarCallback;
	/**
	 * A one-shot script: onResume or startLoadingMainHtml runs it once and then sets it to null,
	 * so it never runs twice.
	 */
	public String execWhenReturnAndAppearJSFunc;
	ImageView rewardGoBack;
	TextView mTitleTextView;
	ImageView topBarImageView;
	
	NotificationView mNotificationView;
	private Dialog mJsAlertDialog;
	private int mServerPort;
	private String appID;
	private String appName;
	private Bundle intentBundle;
	String location;
	/**
	 * Set to true the first time progress reaches 100; after that, later loads below 100 do not
	 * reopen the horizontal progress dialog.
	 */
	private boolean hasLoaded = false;
	String sessionKey;
	private AccountService mAccountManager;
	String productno;
	public String startHtmlUrl;
	private HtmlInfoBean htmlBean;
	public String mAppLocalUri;
	/**
	 * When true, the back arrow is handed to page script through App.onKeyEvent instead of native
	 * WebView history.
	 */
	public boolean bound;
	Context context;
	PluginCheckUpdate checkUpdate;
	/**
	 * When true, the back arrow closes the activity at once without trying WebView history.
	 */
	boolean isThirdH5 = false;
	public boolean fromIndex;
	private SharedPreferences checkUpdatePref;
	public PluginManager mPluginManager;
	/**
	 * Reloads the main page on a pull gesture; initContentView sets the mode to DISABLED, so this
	 * fires only if the mode is changed later.
	 */
	private PullToRefreshBase.OnRefreshListener<WebView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<WebView>() {

		@Override
		public void onRefresh(PullToRefreshBase<WebView> refreshView) {
			onRefreshMainPage();	
		}
	};

	
	/**
	 * Remains null until onServiceConnected delivers a ServerBinder, and becomes null again on
	 * disconnect; getServerPort and getToken dereference it directly.
	 */
	private ServerService.ServerBinder binder;

	/** 本地Http服务的连接，连上后getServerPort/getToken可用 */
	private final ServiceConnection serverConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Any other IBinder type leaves binder as it was, so the cast below cannot throw.
			if (service instanceof ServerService.ServerBinder) {
				binder = (ServerService.ServerBinder) service;
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}
	};
	private static final int NOTIFICATION_NUMBER = 100;

	
	/**
	 * Receives the result of the CheckUpdateResponseThread started by checkUpdate, on the main
	 * thread.
	 */
	Handler updateHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs before the switch, so the "checking" spinner closes whatever message arrives,
			// including unknown codes.
			removeDialog(DIALOG_UPGRADE_CHECKING);

			switch (msg.what) {
			case Constant.CHECK_UPDATECALLBACK:
				isCheckUpdate = false;
				responseValues = (String) msg.obj;
				// The exceptional sentinel stands for a failed request: the failure is reported
				// through UploadPageInfoThread, and handler shows the download-failed toast.
				if (CheckUpdateThread.EXCEPTIONALRESULT.equals(responseValues)) {
					UploadPageInfoThread upLoadPage = new UploadPageInfoThread(
							context, "checkupdate",
							responseValues);
					upLoadPage.upLoadPageInfo(SystemConstant.getSystemConstant()
							.getDefaultBossCode());
					handler.sendEmptyMessage(MSG_NETWORK_SETTING);
				} else {
					try {
						// getString throws JSONException when any of the four keys is missing, and
						// that path shows the "already newest" dialog. For example,
						// {"errorcode":"0","isoptional":"1",...} reaches DIALOG_UPDATE_NOTE with
						// the non-forced wording.
						JSONObject jsonObject = new JSONObject(responseValues);
						errorcode = jsonObject.getString("errorcode");
						isoptional = jsonObject.getString("isoptional");
						newversion = jsonObject.getString("newversion");
						updateContent = jsonObject
								.getString("updatecontent");
						if (errorcode.equals("0")) {
							showDialog(DIALOG_UPDATE_NOTE);
						}

						else {
							showDialog(DIALOG_VERSON_NEWEST);
						}
					} catch (JSONException e) {
						showDialog(DIALOG_VERSON_NEWEST);
					}
				}
				break;
			// A failed request is dropped silently here. On success this branch also requires the
			// "note-msg" key, and errorcode "0" stores newversion where onPayHandler later reads
			// it as the newest known version.
			case Constant.CHECK_ONPAYPLUGINUPDATE:
				isCheckUpdate = false;
				responseValues = (String) msg.obj;
				if (CheckUpdateThread.EXCEPTIONALRESULT.equals(responseValues)) {

				} else {
					try {
						JSONObject jsonObject = new JSONObject(responseValues);
						errorcode = jsonObject.getString("errorcode");
						isoptional = jsonObject.getString("isoptional");
						newversion = jsonObject.getString("newversion");
						noteMsg = jsonObject.getString("note-msg");
						updateContent = jsonObject.getString("updatecontent");
						if (errorcode.equals("0")) {
							SharedPreferences sp = context.getSharedPreferences(
									Constant.BESTPAY_INFOS_NAME, Context.MODE_PRIVATE);
							Editor editor = sp.edit();
							editor.putString(Constant.UPDATE_NEWESTVERSION,
									newversion);
							// commit writes synchronously, so the stored version is already on
							// disk when the dialog opens.
							editor.commit();
							showDialog(DIALOG_ONPAY_UPDATE_NOTE);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			// An upload acknowledgement only clears the in-progress flag.
			case Constant.UPLOAD_UPDATECALLBACK:
				isCheckUpdate = false;
				break;
			default:
				break;
			}

		}
	};
	
	@Override
	public String getLocation() {
		return location;
	}

	public PluginCheckUpdate onPayCheckUpdate;
	LoadingProgressDialog progressdialog;
	Hashtable<String, String> paramsHashtable;
	/**
	 * The fields below are shared state written by the handlers and read by onCreateDialog.
	 * Because built dialogs are cached, changing them after a dialog exists has no effect until
	 * removeDialog drops that dialog.
	 */
	String responseValues;
	String isoptional;
	String noteMsg;
	String updateContent;
	String updateUrl;
	String isForceUpdate = "";
	/**
	 * Only newversion is read by the dialogs; onPayHandler copies this value into it in the
	 * forced-dialog case.
	 */
	String newVersion;
	String newversion;
	boolean isCheckUpdate;
	String errorcode;
	/**
	 * Cache of created dialogs keyed by id: showDialog fills it and removeDialog empties it.
	 */
	private SparseArray<Dialog> mDialogs = new SparseArray<Dialog>();
	/**
	 * Message codes for handler and onPayHandler; the DIALOG_ constants that follow are keys into
	 * mDialogs and cases of onCreateDialog.
	 */
	private final int MSG_NETWORK_SETTING = 4;
	private final int MSG_SHOW_UPDATE_PROGRESS = 5;
	private final int MSG_LOGIN = 6;
	private final int MSG_SD_NOTEXIST = 7;
	private final int DIALOG_SET_NETWORK = 102;
	private final int DIALOG_UPDATE_NOTE = 103;
	private final int DIALOG_UPDATE_PROGRESS = 104;
	private final int DIALOG_UPGRADE_CHECKING = 105;
	private final int DIALOG_ONPAY_UPDATE_NOTE = 106;
	private final int DIALOG_VERSON_NEWEST = 12;
	private final int DIALOG_WAINTING = 1;
	private final int DIALOG_MSG_NOTE = 2;
	private final int DIALOG_UPDATE_CLIENT_NOTE = 111;
	private final int DIALOG_MSG_NOTE_NET_ERROR =1409011629;
	/**
	 * These static ids share a single key space in mDialogs with the instance ids above, because a
	 * dialog is looked up by its number alone.
	 */
	private static final int DIALOG_WAIT = 1;
	private static final int DIALOG_NO_SD_CARD = 2;
	private static final int DIALOG_TIMEOUT = 3;
	private static final int DIALOG_DOWLOAD_FAILED = 4;
	private static final int DIALOG_DOWN_WAITTING = 6;

	/**
	 * Each call returns a fresh builder bound to the context captured in onCreate, so none may run
	 * before onCreate.
	 */
	private CustomDialog.Builder getDialogBuilder() {
		return new CustomDialog.Builder(context);
	}
	
	private CustomDialog_Edit.Builder getEditDialogBuilder() {
		return new CustomDialog_Edit.Builder(context);
	}
	
	private LoadingProgressDialog.Builder getProgressBarDialog() {
		return new LoadingProgressDialog.Builder(context);
	}

	/**
	 * Decides the back action in order: page script when bound; closing the activity for a
	 * third-party page; otherwise a WebView back step, finishing only when htmlCanGoBack reports
	 * it could not go back (for example, while on main.html).
	 */
	private void imitateKeyCodeBackEvent(){
		if (bound) {
			mWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
		} else {
			if (isThirdH5) {
				getActivity().finish();
			} else {
				if (!htmlCanGoBack()) {
					getActivity().finish();
				}
			}
		}
	}

	/**
	 * The TargetApi annotation covers setAllowUniversalAccessFromFileURLs, which exists from API
	 * 16. The method wires the top bar views, configures WebSettings, and attaches the clients and
	 * the JavaScript bridge.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initContentView(View view) {
		rewardGoBack = (ImageView) view.findViewById(R.id.reward_go_back);
		mTitleTextView= (TextView)view.findViewById(R.id.reward_title_txt);
		mTitleTextView.setText("");
		refreshWebView = (PullToRefreshWebView)view.findViewById(R.id.fragment_refresh_webView);	
		mWebView = refreshWebView.getRefreshableView();
		refreshWebView.setOnRefreshListener(onRefreshListener );
		// DISABLED turns the pull gesture off, so onRefreshListener does not fire from user pulls.
		refreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		rewardGoBack.setOnClickListener(this);
		// The back arrow is visible only when the host activity is Html5HelpActivity; in any other
		// host it is removed from the layout.
		if (getActivity() instanceof Html5HelpActivity) {
			rewardGoBack.setVisibility(View.VISIBLE);
		}else{
			rewardGoBack.setVisibility(View.GONE);
		}
		mTitleTextView.setOnClickListener(this);
		topBarImageView = (ImageView)view.findViewById(R.id.reward_share);
		topBarImageView.setOnClickListener(this);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptEnabled(true);//设置进行webView进行js交互
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以打开窗口
		//设置webView的绘图算法
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
        webSettings.setDatabaseEnabled(true);
        // getDir creates the directory if it is missing and keeps it private to the app, so
        // WebView databases and the app cache live under app-owned storage.
        String dir = context.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = context.getApplicationContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDomStorageEnabled(true);
        // Clearing the cache, including disk files, at setup means each new fragment starts
        // without cached resources from earlier pages.
        mWebView.clearCache(true);
		// Both clients receive this fragment so they can call back into it for dialogs, titles and
		// navigation.
		mWebView.setWebChromeClient(new com.evlevio.web.js.webpage.WebServerChromeClient(this));
       mWebView.setWebViewClient(new com.evlevio.web.js.webpage.WebServerClient(this));
        // 滚动条隐藏
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.requestFocusFromTouch();
        
        // Page script reaches AppJavaInterface as the global object nintf; from API 17 only its
        // methods annotated with @JavascriptInterface are visible to script.
        mWebView.addJavascriptInterface(new AppJavaInterface(), "nintf");
        setZoom();

	}
	
	/**
	 * Shows a note dialog, with an empty dismiss listener, whenever the device is offline, and
	 * returns the availability so callers can skip loading.
	 */
	private boolean isNetNormal() {
		// 判断网络
		boolean isNetNormal = NetworkUtil.isNetworkAvailable(getActivity());
		if (!isNetNormal) {
			showAlertDialog(getString(R.string.login_failed2),
					new OnDismissListener() {
						@Override
						public void onDismiss(
								DialogInterface dialog) {
						}
					});
		}
		return isNetNormal;
	}
	
	/**
	 * onJsAlert shows a custom dialog and confirms the JsResult at once, so page script continues
	 * without waiting for the user.
	 */
	class WebServerChromeClient extends WebChromeClient {
		private CustomDialog.Builder mConfirmBuilder = null;

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			showAlertDialog(message, null);
			result.confirm();
			return true;
		}
		
		@Override  
        public boolean onJsConfirm(WebView view, String url, String message,final JsResult result) {
            // The builder is created once and reused; the message and fresh button listeners are
            // set on each call, so each confirm resolves its own JsResult.
            if (mConfirmBuilder == null) {
				mConfirmBuilder = new CustomDialog.Builder(context);
				mConfirmBuilder.setMessage(message);
			}else{
				mConfirmBuilder.setMessage(message);
			}
			
            mConfirmBuilder.setTitle(getString(R.string.dialog_title))
           .setPositiveButton(getString(R.string.OK), new Dialog.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   result.confirm();
               }
           })
           .setNegativeButton(getString(R.string.Cancel), new Dialog.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   result.cancel();
               }
           })
           .create()
           .show();
            return true;
        }

		@Override
		public void onProgressChanged(WebView view, int p) {
			// The horizontal progress dialog appears only before the first full load and closes
			// when progress reaches exactly 100.
			if (p < 100) {
				if (!hasLoaded) {
					Util.showProcessHorizontalDialog(
							getWebContext());
				}
			} else if (p == 100) {
				hasLoaded = true;
				Util.closeProcessHorizontalDialog();
			}
			super.onProgressChanged(view, p);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			setTopTitle(title);
		}
	}

	class WebServerClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && url.startsWith("data/")) {
				Bundle bundle = new Bundle();
				bundle.putString(DroidHtml5Fragment.EXTRAS_NAME_APP_NAME,
						url);
				Intent intent = new Intent(context,
						DroidHtml5.class);
				intent.putExtras(bundle);
				getActivity().startActivityForResult(intent, 5556);
				return true;
			} else {
				return false;
			}

		}
	}

	private void loadMainPage() {
		if (mAppLocalUri.startsWith("file:///android_asset")) {
			mWebView.loadUrl(mAppLocalUri);
		} else {
			Log.e("path", "file://" + mAppLocalUri);
			mWebView.loadUrl("file://" + mAppLocalUri);
		}
	}
	
	/**
	 * context is set first because the dialog builders and handlers use it. The plugin manager is
	 * loaded before onCreate is forwarded to it, and BIND_AUTO_CREATE starts ServerService if
	 * needed; onDestroy unbinds the same connection.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		mAccountManager = AccountService.getInstance(getActivity());
		String mPackageName = "com.evlevio.bestpayplugin";
		// The two checkers take identical arguments and differ only in their handler: checkUpdate
		// reports to handler, and onPayCheckUpdate reports to onPayHandler.
		checkUpdate = new PluginCheckUpdate(getActivity(), "https://client.payservice.example/MEPF_INF2/httppost",
				"08", mPackageName, "BestpayClient", handler);
		onPayCheckUpdate = new PluginCheckUpdate(getActivity(),
				"https://client.payservice.example/MEPF_INF2/httppost", "08", mPackageName,
				"BestpayClient", onPayHandler);
		mPluginManager = new PluginManager(this);
		mPluginManager.loadPlugin();
		mPluginManager.onCreate(savedInstanceState);
		getActivity().bindService(new Intent(getActivity(), ServerService.class), serverConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // A null root with attachToRoot false returns the inflated layout unattached, and the
        // fragment manager attaches it.
        View contentView = inflater.inflate(R.layout.fragment_droidhtml5, null,false);
        initContentView(contentView);
        // Turning off long press and consuming nothing in the listener stops the WebView's default
        // long-press action, such as text selection.
        mWebView.setLongClickable(false);
        mWebView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		// The fragment needs arguments here, since getBoolean is called on them directly. After
		// recreation, the saved bundle replaces them before loading starts.
		intentBundle = getArguments();
		fromIndex = intentBundle.getBoolean("fromIndex",false);
        if (savedInstanceState != null) {
        	savedInstanceState.getBundle(EXTRAS_INTENT_BUNDLE);
        	intentBundle = savedInstanceState.getBundle(EXTRAS_INTENT_BUNDLE);
		}
        startLoadingMainHtml();
        return contentView;
	}
	
	/**
	 * Copies the app id, name, location and start URL from the bundle. Without a bundle it uses
	 * fixed defaults for productno and location and leaves the URLs as they are.
	 */
	private void startLoadingMainHtml() {

		if (intentBundle != null) {
			appID = intentBundle.getString("APPID");
			appName = intentBundle.getString("APP_NAME");
			productno = mAccountManager.getAccountInfo().getProductNo();
			location = intentBundle.getString("LOCATION");
			startHtmlUrl = intentBundle.getString("STARTHTMLURL");
		} else {
			productno = "13300000000";
			location = "01";
		}
			sessionKey = mAccountManager.getToken();
		mAppLocalUri = startHtmlUrl;
		// Must run after mAppLocalUri is assigned, because the manifest path is derived from it.
		htmlBean = getAppManager();
		Log.d("sys", "url:" + mAppLocalUri);
		if (isNetNormal()) {
			loadMainPage();
			// Clearing the pending script right away stops onResume from running it a second time.
			if (execWhenReturnAndAppearJSFunc != null) {
				mWebView.loadUrl("javascript:" + execWhenReturnAndAppearJSFunc);
				execWhenReturnAndAppearJSFunc = null;
			}
		}
	}
	
	/**
	 * Maps screen density to a zoom level: low gives CLOSE, medium gives MEDIUM, high gives FAR,
	 * and any other value, such as 320, keeps the MEDIUM default.
	 */
	private void setZoom() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (mDensity) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;

		default:
			break;
		}
        mWebView.getSettings().setDefaultZoom(zoomDensity);
    }
	/**
	 * Keeps the most recent alert in mJsAlertDialog for getJsAlertDialog. The positive button adds
	 * no action of its own, and listener may be null, as when called from onJsAlert.
	 */
	final void showAlertDialog(String msg, OnDismissListener listener) {
		mJsAlertDialog = getDialogBuilder()
				.setTitle(getString(R.string.note)).setMessage(msg)
				.setPositiveButton(getString(R.string.sure), new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setOnDismissListener(listener)
				.create(R.layout.custemdialog_html, 2);
		mJsAlertDialog.show();
	}
	
	/**
	 * Main-thread handler for messages from update threads, the image loader and updateClient. Its
	 * two update-result cases parse the same fields as updateHandler, but they do not close the
	 * checking dialog first.
	 */
	public Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			
			switch(msg.what){
			case MSG_LOGIN:
				Bundle data = msg.getData();
				if(data!=null){
					String prompt = data.getString("prompt");
					Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
				}
				break;
			case MSG_NETWORK_SETTING:
				Toast.makeText(context, R.string.download_faile, Toast.LENGTH_SHORT).show();
				break;
				// Closing the wait dialog is wrapped in try because dismiss can throw once its
				// window is gone; the progress dialog then opens in any case.
				case MSG_SHOW_UPDATE_PROGRESS:
				try {
					removeDialog(DIALOG_WAIT);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("catch,DIALOG_WAIT", e.toString());
				}
				showDialog(DIALOG_UPDATE_PROGRESS);
				break;
			// Here responseValues carries the download URL that the client-update dialog later
			// passes to updateClient.
			case StateCodeInfo.CLIENT_UPDATE_NOTE:
				Bundle clientVersionData = msg.getData();
				isoptional = clientVersionData.getString("isoptional");
				updateContent = clientVersionData.getString("updateContent");
				newversion = clientVersionData.getString("newVersion");
				responseValues = clientVersionData.getString("responseValues");
				showDialog(DIALOG_UPDATE_CLIENT_NOTE);
				break;
			case Constant.CHECK_ONPAYPLUGINUPDATE:
				isCheckUpdate = false;
				responseValues = (String) msg.obj;
				if (CheckUpdateThread.EXCEPTIONALRESULT.equals(responseValues)) {

				} else {
					try {
						JSONObject jsonObject = new JSONObject(responseValues);
						errorcode = jsonObject.getString("errorcode");
						isoptional = jsonObject.getString("isoptional");
						newversion = jsonObject.getString("newversion");
						noteMsg = jsonObject.getString("note-msg");
						updateContent = jsonObject.getString("updatecontent");
						if (errorcode.equals("0")) {
							SharedPreferences sp = context.getSharedPreferences(
									Constant.BESTPAY_INFOS_NAME, Context.MODE_PRIVATE);
							Editor editor = sp.edit();
							editor.putString(Constant.UPDATE_NEWESTVERSION,
									newversion);
							editor.commit();
							showDialog(DIALOG_ONPAY_UPDATE_NOTE);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case MSG_SD_NOTEXIST:
				showDialog(DIALOG_NO_SD_CARD);
				break;
			case Constant.CHECK_UPDATECALLBACK:
				isCheckUpdate = false;
				responseValues = (String) msg.obj;
				if (CheckUpdateThread.EXCEPTIONALRESULT.equals(responseValues)) {
					UploadPageInfoThread upLoadPage = new UploadPageInfoThread(
							context, "checkupdate",
							responseValues);
					upLoadPage.upLoadPageInfo(SystemConstant.getSystemConstant()
							.getDefaultBossCode());
					handler.sendEmptyMessage(MSG_NETWORK_SETTING);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(responseValues);
						errorcode = jsonObject.getString("errorcode");
						isoptional = jsonObject.getString("isoptional");
						newversion = jsonObject.getString("newversion");
						updateContent = jsonObject
								.getString("updatecontent");
						if (errorcode.equals("0")) {
							showDialog(DIALOG_UPDATE_NOTE);
						}

						else {
							showDialog(DIALOG_VERSON_NEWEST);
						}
					} catch (JSONException e) {
						showDialog(DIALOG_VERSON_NEWEST);
					}
				}
				break;
			default:
				break;
			}
			
		}
	};
	
	/**
	 * Handles results for the recharge plugin checker. It records version, optional flag and URL
	 * in the ONPAY_CHECK_UPDATE_INFO preferences before deciding whether to download at once or to
	 * ask the user.
	 */
	public Handler onPayHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constant.CHECK_ONPAYPLUGINUPDATE:
				onPayCheckUpdate.isCheckUpdate = false;
				Bundle data = msg.getData();
				responseValues = data.getString("mResponseValues");
				try {
					JSONObject jsonObject = new JSONObject(responseValues);
					// These locals shadow the fields of the same names, so this case does not
					// change the shared isoptional or errorcode that onCreateDialog reads.
					String errorcode = jsonObject.getString("errorcode");
					String isoptional = jsonObject.getString("isoptional");
					String version = jsonObject.getString("newversion");
					SharedPreferences sp = context.getSharedPreferences(
							Constant.ONPAY_CHECK_UPDATE_INFO, Context.MODE_PRIVATE);
					Editor editor = sp.edit();
					editor.putString(Constant.ONPAY_CHECK_START, "true");
					editor.putString(Constant.ONPAY_VERSION, version);
					editor.putString(Constant.ONPAY_ISOPTIONAL, isoptional);
					editor.putString(Constant.ONPAY_URL, jsonObject.getString("URL"));
					editor.commit();
					// With isoptional "0", the server version is compared with the stored newest,
					// which defaults to "0". For example, "2.1.0" against "2.0.5" gives 1, so it
					// toasts and starts the download. "2.0.5" against "2.1.0" gives -1, so the
					// download starts only when errorcode is "0".
					if ("0".equals(isoptional)) {
						SharedPreferences dp = context.getSharedPreferences(
								Constant.BESTPAY_INFOS_NAME, Context.MODE_PRIVATE);
						String newestVersion = dp.getString(
								Constant.UPDATE_NEWESTVERSION, "0");
						int compareVersion = compareVersionNames(version, newestVersion);
						if (version == null || version.equals("")
								|| compareVersion < 1) {
							if ("0".equals(errorcode)) {
								handler.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
							}
						} else {
							Toast.makeText(context, getString(R.string.downing),
									Toast.LENGTH_SHORT).show();
							handler.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
						}
					} else {
						// Any other isoptional value asks the user only when errorcode is "0" and
						// the server version is strictly newer than the stored one.
						if (!isoptional.equals("0")) {
							if (errorcode.equals("0")) {
								SharedPreferences dp = context.getSharedPreferences(
										Constant.BESTPAY_INFOS_NAME, Context.MODE_PRIVATE);
								String newestVersion = dp.getString(Constant.UPDATE_NEWESTVERSION,
										"0");
								int compareVersion = compareVersionNames(version, newestVersion);
								if (version == null || version.equals("")
										|| compareVersion < 1) {

								} else {
									showDialog(DIALOG_ONPAY_UPDATE_NOTE);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Closes the wait dialog, then reports a failed download.
			case Constant.SHOW_DOWNLOAD_DIALOG:
				try {
					removeDialog(DIALOG_WAIT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showDialog(DIALOG_DOWLOAD_FAILED);
				break;
			case MSG_SHOW_UPDATE_PROGRESS:
				try {
					removeDialog(DIALOG_WAIT);
				} catch (Exception e) {
					Log.e("catch,NO WAIT", e.toString());
					e.printStackTrace();
				}
				showDialog(DIALOG_UPDATE_PROGRESS);
				break;
			// Fills every field the note dialog shows, copying newVersion into newversion, which
			// is the field the dialog reads.
			case StateCodeInfo.CHECK_ONPAYPLUGINUPDATE_SHOWFORCEDLG:
				isCheckUpdate = false;
				Bundle onPayForceData = msg.getData();
				responseValues = onPayForceData.getString("responseValues");
				isoptional = onPayForceData.getString("isoptional");
				noteMsg = onPayForceData.getString("noteMsg");
				updateContent = onPayForceData.getString("updateContent");
				newVersion = onPayForceData.getString("newVersion");
				newversion = newVersion;
				showDialog(DIALOG_ONPAY_UPDATE_NOTE);
				break;
			// Only isoptional and responseValues are updated here, so the dialog text reuses
			// whatever version and content earlier messages left.
			case StateCodeInfo.CHECK_ONPAYPLUGINUPDATE_OPTION:
				isCheckUpdate = false;
				isoptional = msg.getData().getString("isoptional");
				responseValues = msg.getData().getString("responseValues");
				showDialog(DIALOG_ONPAY_UPDATE_NOTE);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Compares dot-separated numbers segment by segment, with missing segments counted as 0, so
	 * "1.2" equals "1.2.0" and "1.10" is greater than "1.9". A segment that is not a number
	 * switches to String.compareTo, which can return any int, such as 47 for "1.a" against "1.2".
	 * Callers therefore test "< 1" rather than "== -1".
	 */
	private static int compareVersionNames(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		try {
			for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
				int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
				int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
				// The first differing segment decides, so in "2.x" against "1.9" the loop returns
				// 1 before it ever parses "x".
				if (x != y) {
					return x < y ? -1 : 1;
				}
			}
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
		return 0;
	}

	LoadingProgressDialog  downloadWaitingDialog;
	/**
	 * Needs external storage: it initializes the notification if one is set, starts an
	 * UpdateClientThread that reports to handler, and opens the progress dialog through a message.
	 * With no SD card it shows the no-SD-card dialog instead.
	 */
	final void updateClient(String url) {
		if (SdCard.isSdCardExist()) {
			// 显示通知栏
			if (mNotificationView != null) {
				mNotificationView.init();
				mNotificationView.showNotification();
			}
			// 开始下载，并在Handler中显示进度
			updateClientThread = new UpdateClientThread(getActivity(),
					handler, url);
			new Thread(updateClientThread).start();
			handler.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
		} else {
			handler.sendEmptyMessage(MSG_SD_NOTEXIST);
		}
	}
	UpdateClientThread updateClientThread = null;
	int threadIdCounter = 0;
	/**
	 * Proceeds only when the network state is positive. productno and location come from
	 * startLoadingMainHtml, and isCheckUpdate stays true until updateHandler receives a result.
	 */
	@Override
	public void checkUpdate(String url) {
		if (NetworkState.getState_Bestpay(getActivity()) > 0) {
			showDialog(DIALOG_UPGRADE_CHECKING);
			List<NameValuePair> params = new ParamsList().CheckUpdateParams(
					getActivity(), productno, location);
			isCheckUpdate = true;
			new Thread(new CheckUpdateResponseThread(getActivity(),
					updateHandler, params, url)).start();

		} else {
			handler.sendEmptyMessage(MSG_NETWORK_SETTING);
		}
	}

	@Override
	public String getAppHome() {
		String mainHtmlUrl = htmlBean.main;
		return mainHtmlUrl.substring(0, mainHtmlUrl.lastIndexOf("/"));
	}

	@Override
	public String getAppID() {
		return appID;
	}

	@Override
	public String getAppKey() {
		return htmlBean.key;
	}

	@Override
	public String getAppLocalUri() {
		return mAppLocalUri;
	}

	public HtmlInfoBean getAppManager() {
		HtmlInfoBean bean = new HtmlInfoBean();
		try {
			String path = mAppLocalUri;
			path = path.replace("main.html", "MANIFEST.properties");
			InputStream isr = null;
			if (path.startsWith("file:///android_asset")) {
				int index = "file:///android_asset/".length();
				AssetManager am = getActivity().getAssets();
				isr = am.open(path.substring(index));
			} else {
				isr = new FileInputStream(new File(path));
			}
			bean = Util.getHtmlVersion(isr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bean.main = mAppLocalUri;
		return bean;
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
	public PluginCheckUpdate getCheckUpdate() {
		return checkUpdate;
	}

	public Dialog getJsAlertDialog() {
		return mJsAlertDialog;
	}

	@Override
	public PluginCheckUpdate getOnPayCheckUpdate() {
		return onPayCheckUpdate;
	}
	@Override
	public String getProductNo() {
		return productno;
	}

	@Override
	public int getServerPort() {
		// Both getters use binder directly, so they work only after onServiceConnected has run.
		return binder.getServerPort();
	}

	@Override
	public String getToken() {
		return binder.getToken();
	}

	@Override
	public Activity getWebContext() {
		return getActivity();
	}
	String url="";
	/**
	 * Reset to 1 by every exit from the timeout dialog.
	 */
	int timeoutCount = 1;
	double mCurrentN = 0;
	/**
	 * Posted to the UI thread because JavaScript bridge calls arrive on another thread. GONE
	 * removes the image from the layout.
	 */
	@Override
	public void hideTopBarImage() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				topBarImageView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * A URL containing "/main.html" counts as the app root, where going back is refused. Otherwise
	 * this performs the back step itself when history allows and returns whether it did; a null
	 * URL returns false.
	 */
	public boolean htmlCanGoBack() {
		boolean canGoBack = false;
		String webViewUrl = mWebView.getUrl();
		if (webViewUrl != null) {
			if (webViewUrl.contains("/main.html")) {
				canGoBack = false;
			} else {
				canGoBack = mWebView.canGoBack();
			}
			if (canGoBack) {
				mWebView.goBack();
			}
		}
		return canGoBack;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "droid HTML5" + requestCode + " resultcode is:" + resultCode);
		// Plugins see the result before the base fragment handles it.
		mPluginManager.onActivityResult(requestCode,resultCode,data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The title view also sends clicks here, but its id matches neither branch, so title taps do
	 * nothing.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.reward_go_back) {
			imitateKeyCodeBackEvent();
		}else if (id == R.id.reward_share) {
			topRightImageEvent();
		} 
	}
		
	/**
	 * Clears the WebView's cache, form data, history and SSL choices before destroying it. It then
	 * stops plugins and unbinds the service bound in onCreate, before the base class tears down.
	 */
	@Override
	public void onDestroy() {
		if (mWebView != null) {
			mWebView.clearCache(true);
			mWebView.clearFormData();
			mWebView.clearHistory();
			mWebView.clearMatches();
			mWebView.clearSslPreferences();
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		mPluginManager.onDestroy();
		getActivity().unbindService(serverConnection);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		mPluginManager.onPause();
		super.onPause();
	}
	
	/**
	 * Reloads the main page only when the network is up; otherwise isNetNormal shows the offline
	 * note.
	 */
	public void onRefreshMainPage() {
		if (isNetNormal()) {
			loadMainPage();
		}
	}
	
	@Override
	public void onResume() {
		mPluginManager.onResume();
		super.onResume();
		// Runs here the script set by setExecWhenReturnAndAppearJSFunc while the fragment was
		// hidden, then clears it.
		if (execWhenReturnAndAppearJSFunc != null) {
			mWebView.loadUrl("javascript:" + execWhenReturnAndAppearJSFunc);
			execWhenReturnAndAppearJSFunc = null;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The arguments bundle goes in first; plugin state is added after the base class has saved
		// its own.
		outState.putBundle(EXTRAS_INTENT_BUNDLE, intentBundle);
		super.onSaveInstanceState(outState);
		mPluginManager.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		mPluginManager.onStart();
		super.onStart();
	}

	/**
	 * Asks the system to view the file as an Android package archive, which opens the installer;
	 * NEW_TASK is added to the intent's flags.
	 */
	final void openFile(String file) {
		File apkFile = new File(file);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * An id that is not cached is ignored. After removal, the next showDialog for that id builds a
	 * new dialog from the current fields.
	 */
	final void removeDialog(int id) {

		final Dialog dialog = mDialogs.get(id);
		if (dialog != null) {
			dialog.dismiss();
			mDialogs.remove(id);
		}
	}

	@Override
	public void setBound(boolean bound) {
		this.bound = bound;
	}

	@Override
	public void setExecWhenReturnAndAppearJSFunc(String func) {
		this.execWhenReturnAndAppearJSFunc = func;
	}

	@Override
	public void setParamsHashTable(Hashtable<String, String> hashtable) {
		this.paramsHashtable = hashtable;
	}

	@Override
	public void setTopBarCallback(String callback) {
		
		this.topBarCallback = callback;
	}

	/**
	 * Only URLs containing .png, .jpg or .gif are loaded, and the test uses contains, so
	 * "a.png?x=1" also qualifies. Any other URL is ignored.
	 */
	@Override
	public void setTopBarImage(final String url) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (url.contains(".png")||url.contains(".jpg")||url.contains(".gif")) {
					ImageLoadThread ilThread =new ImageLoadThread(getActivity(), handler);
					ilThread.loadImage(url,DroidHtml5Fragment.this,mWebView);
				}
			}
		});
	}

	@Override
	public void setTopTitle(final String title) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTitleTextView.setText(title);
			}
		});
	}

	@Override
	public void setTopTitleBackground(final int color) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTitleTextView.setBackgroundColor(color);
			}
		});
	}

	/**
	 * Unlike the color overload, this runs on the calling thread, so it must be called from the UI
	 * thread.
	 */
	@Override
	public void setTopTitleBackground(Drawable drawable) {
		mTitleTextView.setBackgroundDrawable(drawable);
	}
	
	@Override
	public void showTopBarImage() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				topBarImageView.setVisibility(View.VISIBLE);
			}
		});
	}

	private void topRightImageEvent() {
		// If no callback has been set, the string concatenation yields "javascript:null".
		mWebView.loadUrl("javascript:" + topBarCallback);
	}
	
	/**
	 * Builds a dialog lazily, caches it, then shows it; an id that onCreateDialog does not know
	 * produces nothing and is not cached.
	 */
	final void showDialog(int id) {

		Dialog dialog = mDialogs.get(id);
		if (dialog == null) {
			dialog = onCreateDialog(id);
			if (dialog == null) {
				return;
			}
			mDialogs.put(id, dialog);
		}
		dialog.show();
	}
	
	/**
	 * Creates a new dialog for an id, reading the shared update fields as they are at that moment;
	 * caching is left to showDialog.
	 */
	private Dialog onCreateDialog(final int id) {

		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder processDialogBuilder = getProgressBarDialog();
			// The title and message here are literal escaped strings, not string resources.
			processDialogBuilder.setTitle("\u66f4\u65b0").setMessage("\u68c0\u67e5\u66f4\u65b0\u4e2d\uff0c\u8bf7\u7a0d\u5019\u2026\u2026");
			return processDialogBuilder.createGif();
		case DIALOG_NO_SD_CARD:
			CustomDialog.Builder sdCardDialogBuilder = getDialogBuilder();
			sdCardDialogBuilder.setTitle(R.string.sdcard_note)
					.setMessage(R.string.sdcard_message)
					.setNegativeButton(R.string.sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_NO_SD_CARD);
								}
							});
			return sdCardDialogBuilder.create();

		case DIALOG_TIMEOUT:
			CustomDialog.Builder dialogBuilder = getDialogBuilder();
			return dialogBuilder.setTitle(R.string.timeout_note)
					.setMessage(R.string.timeout_message)
					.setNegativeButton(R.string.cancel,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									timeoutCount = 1;
									removeDialog(DIALOG_TIMEOUT);
								}
							})
					.setPositiveButton(R.string.relogin,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_TIMEOUT);
									timeoutCount = 1;
								}
							})
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							timeoutCount = 1;
							removeDialog(DIALOG_TIMEOUT);
						}
					}).create();
		case DIALOG_DOWLOAD_FAILED:
			CustomDialog.Builder downloadDialogBuilder = getDialogBuilder();
			return downloadDialogBuilder.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.dowload_failed))
					.setPositiveButton(R.string.sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_DOWLOAD_FAILED);
								}
							}).create();
		case DIALOG_DOWN_WAITTING:
			LoadingProgressDialog.Builder downProcessDialogBuilder = getProgressBarDialog();
			downProcessDialogBuilder.setTitle("\u66f4\u65b0").setMessage(
					getString(R.string.downing));
			downloadWaitingDialog = downProcessDialogBuilder.createGif();
			return downloadWaitingDialog;
		case DIALOG_VERSON_NEWEST:
			CustomDialog.Builder newVersionDialogBuilder = getDialogBuilder();
			newVersionDialogBuilder.setTitle(R.string.note)
					.setCancel(true)
					.setMessage(R.string.menu_update_newest)
					.setPositiveButton(R.string.sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_VERSON_NEWEST);
								}
							});
			return newVersionDialogBuilder.create();

		case DIALOG_SET_NETWORK:
			CustomDialog.Builder netErrorDialogBuilder = getDialogBuilder();
			netErrorDialogBuilder
					.setTitle(R.string.network_error)
					.setMessage(R.string.network_error_message)
					.setNegativeButton(R.string.cancel,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SET_NETWORK);
								}
							})
					.setPositiveButton(R.string.sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Build.VERSION.SDK is a string, hence the parse. The wireless
									// settings screen opens only from API 11, and the dialog is
									// removed either way.
									int sysVersion = Integer
											.parseInt(Build.VERSION.SDK);
									if (sysVersion >= 11) {
										Intent intent = new Intent(
												Settings.ACTION_WIRELESS_SETTINGS);
										getActivity().startActivity(intent);
									}
									removeDialog(DIALOG_SET_NETWORK);
								}
							});
			return netErrorDialogBuilder.create();

		// isoptional "0" selects the forced wording and the update_back button; any other value
		// selects the non-forced wording and update_cancer.
		case DIALOG_UPDATE_NOTE:
			int errorForce = R.string.update_plugin_message_force;
			int forceCode = R.string.update_plugin_message_force;
			if (isoptional.equals("0")) {
				forceCode = R.string.update_plugin_message_force;
			} else {
				forceCode = R.string.update_message_unforce;
			}
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custemdialog_update, null);
			TextView textView = (TextView) layout.findViewById(R.id.message);
			String updateContent1 = "";
			// The content is split on the escaped separator and joined again with ";" and a
			// newline, except after the last part, so parts a, b, c become "a;\nb;\nc".
			String[] updateContents = checkUpdate.replaceBlank(updateContent)
					.split("\uff1b");
			int updateNum = updateContents.length;
			for (int i = 0; i < updateNum; i++) {
				if (i == updateNum - 1) {
					updateContent1 = updateContent1 + updateContents[i];
				} else {
					updateContent1 = updateContent1 + updateContents[i]
							+ ";\n";
				}
			}

			textView.setText(getString(forceCode) + "\n"
					+ getString(R.string.new_version) + newversion + "\n"
					+ getString(R.string.new_version_con) + "\n"
					+ updateContent1);
			CustomDialog_Edit.Builder builder = getEditDialogBuilder();
			builder.setTitle(R.string.update_title)
					.setContentView(layout)
					.setPositiveButton(R.string.update_sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The progress message is queued before the thread starts, so
									// the progress dialog is requested before any update message
									// the thread sends. The note dialog is then removed from the
									// cache.
									handler.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
									UpdateThread updateThread = new UpdateThread(
											context, checkUpdate,
											handler);
									updateThread.start();
									removeDialog(DIALOG_UPDATE_NOTE);
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the note by cancel ends the check session the same way
							// the negative button does.
							checkUpdate.exitPluginCheckUpdate();
							removeDialog(DIALOG_UPDATE_NOTE);
							
						}
					});
			if (isoptional.equals("0")) {
				builder.setNegativeButton(R.string.update_back,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								checkUpdate.exitPluginCheckUpdate();
								removeDialog(DIALOG_UPDATE_NOTE);
							}
						});
			} else {
				builder.setNegativeButton(R.string.update_cancer,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								checkUpdate.exitPluginCheckUpdate();
								removeDialog(DIALOG_UPDATE_NOTE);
							}
						});
			}
			Dialog updateNoteDialog = builder.create();
			return updateNoteDialog;

		// Mirrors DIALOG_UPDATE_NOTE but uses onPayCheckUpdate, onPayHandler and
		// UpdateOnPayPluginThread, so progress and results go through onPayHandler.
		case DIALOG_ONPAY_UPDATE_NOTE:
			errorForce = R.string.update_plugin_message_force;
			forceCode = R.string.update_plugin_message_force;
			if (isoptional.equals("0")) {
				forceCode = R.string.update_plugin_message_force;
			} else {
				forceCode = R.string.update_message_unforce;
			}
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.custemdialog_update, null);
			textView = (TextView) layout.findViewById(R.id.message);
			updateContent1 = "";
			updateContents = onPayCheckUpdate.replaceBlank(updateContent)
					.split("\uff1b");
			updateNum = updateContents.length;
			for (int i = 0; i < updateNum; i++) {
				if (i == updateNum - 1) {
					updateContent1 = updateContent1 + updateContents[i];
				} else {
					updateContent1 = updateContent1 + updateContents[i]
							+ ";\n";
				}
			}

			textView.setText(getString(forceCode) + "\n"
					+ getString(R.string.new_version) + newversion + "\n"
					+ getString(R.string.new_version_con) + "\n"
					+ updateContent1);
			builder = getEditDialogBuilder();
			builder.setTitle(R.string.update_title)
					.setContentView(layout)
					.setPositiveButton(R.string.update_sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									onPayHandler
											.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
									UpdateOnPayPluginThread updateThread = new UpdateOnPayPluginThread(
											context, onPayCheckUpdate,
											onPayHandler);
									updateThread.start();
									removeDialog(DIALOG_ONPAY_UPDATE_NOTE);
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							onPayCheckUpdate.exitPluginCheckUpdate();
							removeDialog(DIALOG_ONPAY_UPDATE_NOTE);
						}
					});
			if (isoptional.equals("0")) {
				builder.setNegativeButton(R.string.update_back,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								onPayCheckUpdate.exitPluginCheckUpdate();
								removeDialog(DIALOG_ONPAY_UPDATE_NOTE);
							}
						});
			} else {
				builder.setNegativeButton(R.string.update_cancer,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								onPayCheckUpdate.exitPluginCheckUpdate();
								removeDialog(DIALOG_ONPAY_UPDATE_NOTE);
							}
						});
			}
			updateNoteDialog = builder.create();
			return updateNoteDialog;

		// Cancelling calls downloadFileStop and exitPluginCheckUpdate on checkUpdate. removeDialog
		// runs again after the try, so the cache entry is dropped even if those calls throw.
		case DIALOG_UPDATE_PROGRESS:
			LoadingProgressDialog.Builder updateProgressDialogBuilder = getProgressBarDialog();
			updateProgressDialogBuilder.setMessage(R.string.downing)
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							try {
								checkUpdate.downloadFileStop();
								checkUpdate.exitPluginCheckUpdate();
								removeDialog(DIALOG_UPDATE_PROGRESS);
							} catch (Exception e) {
								e.printStackTrace();
							}
							removeDialog(DIALOG_UPDATE_PROGRESS);
						}
					});
			// progressdialog keeps a reference to the built dialog in addition to the entry in
			// mDialogs.
			progressdialog = updateProgressDialogBuilder
					.create();
			return progressdialog;

		case DIALOG_UPGRADE_CHECKING:
			LoadingProgressDialog.Builder updateCheckingDialogBuilder = getProgressBarDialog();
			updateCheckingDialogBuilder
					.setMessage(R.string.menu_update_checking)
					.setCancel(true)
					.setCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							try {
								// Cancelling interrupts the check through CheckUpdateThread's
								// static method and ends the checkUpdate session. Any result that
								// arrives later still reaches updateHandler.
								CheckUpdateThread.interruptThread();
								checkUpdate.exitPluginCheckUpdate();
								removeDialog(DIALOG_UPGRADE_CHECKING);
							} catch (Exception e) {
								e.printStackTrace();
							}
							removeDialog(DIALOG_UPGRADE_CHECKING);
						}
					});
			return updateCheckingDialogBuilder.createGif();
			
		// Handles the client app itself rather than a plugin: the forced wording is
		// update_message_force, and confirming passes responseValues to updateClient as the
		// download URL.
		case DIALOG_UPDATE_CLIENT_NOTE:
			int errorForce2 = R.string.update_message_force;
			int forceCode2 = R.string.update_message_force;
			if (isoptional.equals("0")) {
				forceCode2 = R.string.update_message_force;
			} else {
				forceCode2 = R.string.update_message_unforce;
			}
			LayoutInflater inflater2 = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View clientLayout = inflater2.inflate(R.layout.custemdialog_update, null);
			TextView clientText = (TextView) clientLayout.findViewById(R.id.message);
			String updateContent2 = "";
			String[] updateContents2 = Util.replaceBlank(updateContent)
					.split("\uff1b");
			int updateNum2 = updateContents2.length;
			for (int i = 0; i < updateNum2; i++) {
				if (i == updateNum2 - 1) {
					updateContent2 = updateContent2 + updateContents2[i];
				} else {
					updateContent2 = updateContent2 + updateContents2[i]
							+ ";\n";
				}
			}
			clientText.setText(getString(forceCode2) + "\n"
					+ getString(R.string.new_version) + newversion + "\n"
					+ getString(R.string.new_version_con) + "\n"
					+ updateContent2);
			CustomDialog_Edit.Builder editBuilder = getEditDialogBuilder();
			editBuilder.setTitle(R.string.update_title)
					.setContentView(clientLayout)
					.setPositiveButton(R.string.update_sure,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_UPDATE_CLIENT_NOTE);
									updateClient(responseValues);
								}
							}).setCancel(true)
					.setCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							removeDialog(DIALOG_UPDATE_CLIENT_NOTE);
						}
					});
			if (isoptional.equals("0")) {
				editBuilder.setNegativeButton(R.string.update_back,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								removeDialog(DIALOG_UPDATE_CLIENT_NOTE);
							}
						});
			} else {
				editBuilder.setNegativeButton(R.string.update_cancer,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								removeDialog(DIALOG_UPDATE_CLIENT_NOTE);
							}
						});
			}
			return editBuilder.create();
		// Uses the builder's dedicated network-error layout, with only a confirm button that
		// removes the dialog.
		case DIALOG_MSG_NOTE_NET_ERROR:
			CustomDialog.Builder errorDialogBuilder = getDialogBuilder();
			return errorDialogBuilder.setPositiveButton(R.string.sure,
					new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
						}
					})
					.createNetErrorDialog();
		// Returning null makes showDialog return without caching or showing anything.
		default:
			return null;
		}
	}

	/**
	 * Only dismisses the dialog; the stored fragment is not used by onClick.
	 */
	static class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final DroidHtml5Fragment fragment;

  DismissClickListener(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}

	/**
	 * Sets INVISIBLE, which keeps the image's space in the layout, unlike hideTopBarImage, which
	 * uses GONE.
	 */
	static class HideTopBarRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;

  HideTopBarRunnable(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    // Reads the fragment's package-private view directly, so it must run on the UI thread, for
    // example through runOnUiThread.
    this.fragment.topBarImageView.setVisibility(View.INVISIBLE);
  }
}

	static class SetTitleRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;
  final String title;

  SetTitleRunnable(DroidHtml5Fragment fragment, String title)
  {
    this.fragment = fragment;
    this.title = title;
  }

  public void run()
  {
    // A null title is shown as an empty string instead of being passed to setText.
    this.fragment.mTitleTextView.setText(this.title == null ? "" : this.title);
  }
}

	static class ShowTopBarRunnable
  implements Runnable
{
  final DroidHtml5Fragment fragment;

  ShowTopBarRunnable(DroidHtml5Fragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    // Like the other runnables here, it touches views and must be posted to the UI thread.
    this.fragment.topBarImageView.setVisibility(View.VISIBLE);
  }
}
}
