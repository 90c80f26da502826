/*
 * Hosts a single WebView that shows a locally stored HTML5 app page and gives that page native
 * hooks through the IWebDroid methods and a JavaScript bridge. onCreate builds the views and
 * WebView settings, creates two plugin update checkers and a plugin manager, and binds a local
 * server service whose binder later supplies a port and token. onResume reads the app identity and
 * start page from the launching intent's extras, loads that page's MANIFEST.properties into an
 * HtmlInfoBean, and loads the page. Later resumes only run a queued JavaScript call, unless the
 * app ID forces a reload. Key presses and title-bar taps go either to WebView history or to the
 * page's App.onKeyEvent, and update checks, downloads and errors appear as numbered dialogs built
 * in onCreateDialog.
 */
package com.evlevio.web.js.webpage;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomDialog_Edit;
import com.evlevio.cashierdesk.financecashierdesk.widget.LoadingProgressDialog;
import com.evlevio.thread.ThreadUtil;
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
import com.evlevio.web.js.plugincheckupdate.CheckUpdateResponseThread;
import com.evlevio.web.js.plugincheckupdate.UpdateClientThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Activity side of IWebDroid: the page-facing code calls these methods to change the title bar,
 * read account and app data, and reach the local server.
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
public class DroidHtml5 extends Activity implements View.OnClickListener, IWebDroid {

	public static final String TAG = DroidHtml5.class.getSimpleName();
	// current app ID
	private String appID;
	// current app name
	private String appName;
	// top title
	TextView mTitleTextView;
	/**
	 * Right-hand image in the top bar; tapping it runs the JavaScript stored in topBarCallback.
	 */
	ImageView topBarImageView;
	private View titleBar;
	// back
	ImageView rewardGoBack;

	// webview
	WebView mWebView;// webview;
	/**
	 * Capped at 100 and hidden in initContentView.
	 */
	private ProgressBar mProgress;// load url progress bar
	NotificationView mNotificationView;
	private static final int REQUEST_CODE_PAYMENT = 1;

	// 插件
	public static final String PLUGIN_PKG_NAME = "com.evlevio.bestpayplugin";
	public static final String PLUGIN_CLS_NAME = "com.evlevio.bestpayplugin.RechargeMainActivity";
	public static final String EXTRAS_NAME_LOCATION = "LOCATION";
	public static final String EXTRAS_NAME_PHONE = "PRODUCTNO";
	public static final String EXTRAS_NAME_APP_NAME = "APP_NAME";

	double mCurrentN = 0;
	private static final int NOTIFICATION_NUMBER = 100;

	private static final String EXTRAS_INTENT_BUNDLE = "intent_bundle";

	/**
	 * Message codes for handler; it turns MSG_NETWORK_SETTING and MSG_SD_NOTEXIST into dialogs and
	 * ignores any other code.
	 */
	private final int MSG_NETWORK_SETTING = 4;
	private final int MSG_SHOW_UPDATE_PROGRESS = 5;
	private final int MSG_LOGIN = 6;
	private final int MSG_SD_NOTEXIST = 7;

	// ////////////////////////对话框///////////////////
	private static final int DIALOG_WAIT = 1;
	private static final int DIALOG_NO_SD_CARD = 2;
	private static final int DIALOG_TIMEOUT = 3;
	private static final int DIALOG_DOWLOAD_FAILED = 4;
	private final int DIALOG_SET_NETWORK = 102;
	private final int DIALOG_UPDATE_NOTE = 103;
	private final int DIALOG_UPDATE_PROGRESS = 104;
	private final int DIALOG_UPGRADE_CHECKING = 105;
	private final int DIALOG_ONPAY_UPDATE_NOTE = 106;

	private final int DIALOG_VERSON_NEWEST = 12;
	private static final int DIALOG_DOWN_WAITTING = 6;
	/**
	 * Dialog ids share one space in onCreateDialog, so this id and DIALOG_WAIT (both 1) build the
	 * same "checking for update" progress dialog.
	 */
	private final int DIALOG_WAINTING = 1;
	/**
	 * Equal to DIALOG_NO_SD_CARD, so showDialog with this id builds the SD-card notice.
	 */
	private final int DIALOG_MSG_NOTE = 2;
	private final int DIALOG_UPDATE_CLIENT_NOTE = 111;
	private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;

	/**
	 * Read from the "fromIndex" intent extra; when true, back is always sent to the page and keys
	 * other than back, menu and search are not passed to the superclass.
	 */
	boolean fromIndex;
	/**
	 * 服务器产品号
	 */
	String productno;
	/**
	 * 服务器：区域号
	 */
	String location;
	/**
	 * 服务器/session_key
	 */
	String sessionKey;
	/**
	 * Extras of the launching intent, read on each full load in onResume and saved under
	 * EXTRAS_INTENT_BUNDLE; null when the activity was started without extras.
	 */
	private Bundle intentBundle;

	// 应用程序使用外部资源的当前根目录
	public static String mAppLocalUri;

	/**
	 * Set after the first full load; from then on onResume skips reloading unless isNeedRefersh
	 * returns true.
	 */
	private boolean hasLoaded = false;

	private String startHtmlUrl;

	// 设置标题 setTopTitle
	@Override
	public void setTopTitle(final String title) {
		// View changes must run on the UI thread, so the update is posted there and callers on
		// other threads can use this method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTitleTextView.setText(title);// 设置标题
			}
		});
	}

	// 设置标题背景 setTopTitleBackground
	@Override
	public void setTopTitleBackground(final int background) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTitleTextView.setBackgroundResource(background);
			}
		});
	}

	@Override
	public void setTopTitleBackground(Drawable drawable) {
		// Unlike the other top-bar setters, this one touches the view directly, so it must be
		// called on the UI thread.
		mTitleTextView.setBackgroundDrawable(drawable);
	}

	// 设置顶部toolbar右边图片 setTopBarImage
	@Override
	public void setTopBarImage(final String imageName) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// getIdentifier returns 0 when no drawable has that name, and the check below then
				// leaves the current image unchanged.
				int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
				if (id > 0) {
					topBarImageView.setImageResource(id);
				}
			}
		});
	}

	@Override
	public void showTopBarImage() {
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

	/**
	 * JavaScript source set by the page and run when the top-bar image is tapped.
	 */
	private String topBarCallback;

	@Override
	public void setTopBarCallback(String topBarCallback) {
		this.topBarCallback = topBarCallback;
	}

	/**
	 * @Description: 顶部返回按钮事件处理
	 */
	private void imitateKeyCodeBackEvent() {
		// bound means the page handles back itself, so the event is sent to App.onKeyEvent;
		// otherwise WebView history goes back one step, and with no history nothing happens
		// (unlike the hardware key, this never closes the activity).
		if (bound) {
			mWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
		} else {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			}
		}
	}

	private void topRightImageEvent() {
		// The stored code is appended to the scheme, so a callback of "share()" loads
		// "javascript:share()".
		mWebView.loadUrl("javascript:" + topBarCallback);
	}

	/**
	 * Set when the service connects and cleared when it disconnects; null before the connection
	 * completes.
	 */
	private ServerService.ServerBinder binder;

	/** 本地Http服务的连接，连上后getServerPort/getToken可用 */
	private final ServiceConnection serverConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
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
	 * True for exactly one app ID, which makes onResume reload the page on every resume instead of
	 * only the first time.
	 */
	public boolean isNeedRefersh() {
		String appid = getAppID();
		boolean state = false;
		if ("1131".equals(appid)) {
			state = true;
		}
		return state;
	}
	
	/**
	 * Set by the page through setBound; routes back presses to JavaScript instead of WebView
	 * history.
	 */
	private boolean bound;
	@Override
	public void setBound(boolean bound) {
		this.bound = bound;
	}

	/**
	 * Taken from the extras in onResume; when true loadMainPage loads mAppLocalUri unchanged.
	 */
	private boolean DEVELOPE_IN_ASSETS = false;
	/**
	 * The launching intent, kept from onCreate.
	 */
	private Intent i = null;

	/**
	 * Must run after requestWindowFeature and before any use of mWebView, since it calls
	 * setContentView and finds every view. It enables JavaScript and window.open, stores web
	 * databases under the app-private "database" directory, installs the chrome and view clients,
	 * registers the bridge and applies zoom.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initContentView() {
		// 设置当前页面布局
		setContentView(R.layout.webview_html5);

		// 获取当前标题布局
		titleBar = this.findViewById(R.id.bestpay_top_layout);
		// 获取返回按钮并设置点击事件
		rewardGoBack = (ImageView) findViewById(R.id.reward_go_back);
		// 获取标题文字并设置点击事件
		mTitleTextView = (TextView) findViewById(R.id.reward_title_txt);
		// Starts blank until the page calls setTopTitle.
		mTitleTextView.setText("");
		// 获取进度条
		mProgress = (ProgressBar) findViewById(R.id.html5_progress);
		// 获取网页视图
		mWebView = (WebView) findViewById(R.id.my_webview);

		// 添加点击监听
		// 点击返回图标
		rewardGoBack.setOnClickListener(this);
		// 点击标题文字
		mTitleTextView.setOnClickListener(this);

		// The reward_share view is the top-bar image; onClick maps it to topRightImageEvent.
		topBarImageView = (ImageView) findViewById(R.id.reward_share);
		topBarImageView.setOnClickListener(this);

		// 获取网页设置
		WebSettings webSetting = mWebView.getSettings();

		// 设置是否允许执行js脚本
		webSetting.setJavaScriptEnabled(true);
		// 设置是否允许javascript通过open 方法打开新窗口
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置排版的算法
		webSetting.setLayoutAlgorithm(

				LayoutAlgorithm.NORMAL);
		// 启用数据库数据收集，默认该项配置是关闭的
		webSetting.setDatabaseEnabled(true);
		// 获取数据库存储路径下的目录
		String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		// 设置数据库存储路径
		webSetting.setDatabasePath(dbPath);
		// Drops cached resources, disk files included, so pages are not served from an earlier
		// session's cache.
		mWebView.clearCache(true);

		// 滚动条变化
		mProgress.setMax(100);
		// Hidden at setup; the bar only shows once something makes it visible.
		mProgress.setVisibility(View.GONE);

		// 设置chrome客户端
		mWebView.setWebChromeClient(new DroidHtml5WebServerChromeClient(this));
		// 设置webview客户端
		mWebView.setWebViewClient(new DroidHtml5WebServerClient(this));
		// 去除滚动条
		mWebView.setVerticalScrollBarEnabled(false);
		// 没有焦点加焦点
		mWebView.requestFocusFromTouch();

		// 向JS暴露多个API，供页面直接调用
		AppJavaInterface appJavaInterface = new AppJavaInterface();
		// The page reaches AppJavaInterface's methods through a global JavaScript object named
		// "nintf".
		mWebView.addJavascriptInterface(appJavaInterface, "nintf");

		// Runs last, after the settings object has been configured above.
		setZoom();
	}

	private void loadMainPage() {
		if (DEVELOPE_IN_ASSETS) {
			// load main.html in local
			mWebView.loadUrl(mAppLocalUri);
		} else {
			// load main.html in download
			if (mAppLocalUri.startsWith("file:///android_asset")) {
				mWebView.loadUrl(mAppLocalUri);
			} else {
				Log.e("path", "file:/" + "/" + mAppLocalUri);
				mWebView.loadUrl("file:/" + "/" + mAppLocalUri);
			}
		}
	}

	/**
	 * @param url
	 * @Description: 安装apk
	 */
	final void openFile(String url) {
		// Create URI
		File file = new File(url);
		// An ACTION_VIEW intent with the APK MIME type hands the file to the system package
		// installer; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 设置当前密度
	 * 
	 * @Description:
	 */
	@SuppressLint("NewApi")
	private void setZoom() {
		// 获取当前密度
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		// Starts as MEDIUM; low density gives CLOSE, high gives FAR, and any density the switch
		// does not list (for example 320 dpi) keeps MEDIUM.
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = ZoomDensity.FAR;
			break;
		}
		// 设置密度放大级别
		mWebView.getSettings().setDefaultZoom(zoomDensity);
	}

	/**
	 * Needs an SD card. With one, it resets and shows the notification, starts an
	 * UpdateClientThread that reports to handler, and posts MSG_SHOW_UPDATE_PROGRESS. Without one,
	 * it posts MSG_SD_NOTEXIST, which opens DIALOG_NO_SD_CARD.
	 */
	final void updateClient(String url) {
		if (SdCard.isSdCardExist()) {
			if (mNotificationView != null) {
				mNotificationView.init();
				mNotificationView.showNotification();
			}
			updateClientThread = new UpdateClientThread(this,
					handler, url);
			ThreadUtil.executeIfOnMainThread(updateClientThread);
			handler.sendEmptyMessage(MSG_SHOW_UPDATE_PROGRESS);
		} else {
			handler.sendEmptyMessage(MSG_SD_NOTEXIST);
		}
	}

	@Override
	public void checkUpdate(String mInfid) {
		// 判断网络
		if (NetworkState.getState_Bestpay(DroidHtml5.this) > 0) {
			// The checking dialog stays up until updateHandler receives any message from the
			// response thread.
			showDialog(DIALOG_UPGRADE_CHECKING);
			// 检测参数
			List<NameValuePair> params = new ParamsList().CheckUpdateParams(
					this, productno, location);
			// Uses productno and location, which onResume fills, so this should be called only
			// after the page has been loaded.
			isCheckUpdate = true;
			ThreadUtil.executeIfOnMainThread(new CheckUpdateResponseThread(this, updateHandler, params, mInfid));
		} else {
			handler.sendEmptyMessage(MSG_NETWORK_SETTING);
		}
	}

	String errorcode;
	String noteMsg;
	String isForceUpdate = "";
	String url = "";
	int timeoutCount = 1;
	String newversion;
	/**
	 * Update text from the server; the note dialogs split it on full-width semicolons "；" into
	 * separate lines.
	 */
	String updateContent;
	String responseValues;
	boolean isCheckUpdate;
	/**
	 * Created with the no-argument constructor while the activity is being built, so it runs on
	 * the main thread and can show dialogs directly.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NETWORK_SETTING:
				showDialog(DIALOG_SET_NETWORK);
				break;
			case MSG_SD_NOTEXIST:
				showDialog(DIALOG_NO_SD_CARD);
				break;
			}
		}
	};

	/**
	 * Passed to onPayCheckUpdate; it forwards the network-setting message to handler so both
	 * checkers show the same dialog.
	 */
	public Handler onPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NETWORK_SETTING:
				handler.sendEmptyMessage(MSG_NETWORK_SETTING);
				break;
			}
		}
	};

	int threadIdCounter = 0;
	// 检查更新结果的回调
	Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			removeDialog(DIALOG_UPGRADE_CHECKING);
		}
	};
	UpdateClientThread updateClientThread = null;
	PluginCheckUpdate checkUpdate;
	PluginCheckUpdate onPayCheckUpdate;
	private SharedPreferences checkUpdatePref;

	/**
	 * Activity calls this once per id and caches the result until removeDialog, so dialogs that
	 * show changing text (update notes, progress) are removed before being shown again.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder propressBarDialog = getProgressBarDialog();
			propressBarDialog.setTitle("更新").setMessage("检查更新中，请稍候……");
			dialog = propressBarDialog.createGif();
			break;
		case DIALOG_MSG_NOTE_NET_ERROR:
			CustomDialog.Builder mBuilder = getDialogBuilder();
			mBuilder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
						}
					});
			Dialog mDialog = mBuilder.createNetErrorDialog();
			dialog = mDialog;
			break;
		case DIALOG_UPDATE_CLIENT_NOTE:
			View updateView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custemdialog_update, null);
			TextView updateMsg = (TextView) updateView.findViewById(R.id.message);
			// The content is split on "；" and rejoined with ";" and a newline after every part but
			// the last; "a；b；c" becomes "a;\nb;\nc".
			String s = Util.replaceBlank(updateContent);
			String[] tmp = s.split("；");
			String updateMessage = "";
			int length = tmp.length;
			for (int i = 0; i < length; i++) {
				if (i == (length - 1)) {
					updateMessage = updateMessage + tmp[i];
				} else {
					updateMessage = updateMessage + tmp[i] + ";" + "\n";
				}
			}
			// An isoptional value of "0" selects the forced-update wording and the "back" label on
			// the negative button.
			String toast = this.getString(isoptional.equals("0") ? R.string.update_message_force
					: R.string.update_message_unforce);

			updateMsg.setText(toast + "\n" + getString(R.string.new_version)+ newversion + "\n" + getString(R.string.new_version_con) + "\n" + updateMessage);
			CustomDialog_Edit.Builder mBuilderr = getEditDialogBuilder();

			mBuilderr.setTitle(R.string.update_title)
					.setContentView(updateView)
					.setPositiveButton(R.string.update_sure,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									// Removing first makes showDialog build a new progress dialog
									// instead of reusing a cached one.
									removeDialog(DIALOG_UPDATE_PROGRESS);
									showDialog(DIALOG_UPDATE_PROGRESS);
									// Downloads from the url field and shows a dialog according to
									// SD-card availability.
									updateClient(url);
									dialog.cancel();
								}
							})
							.setCancel(true)
							.setCancelListener(
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface dialog) {
											removeDialog(DIALOG_UPDATE_PROGRESS);
										}
									});
					// In both branches the negative button drops the progress dialog; only the
					// optional branch also cancels this note.
					if (isoptional.equals("0")) {
						mBuilderr.setNegativeButton(R.string.update_back,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										removeDialog(DIALOG_UPDATE_PROGRESS);
									}
								});
					} else {
						mBuilderr.setNegativeButton(R.string.update_cancer,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										removeDialog(DIALOG_UPDATE_PROGRESS);
										dialog.cancel();
									}
								});
					}
					Dialog myCustomeDialog = mBuilderr.create();
					dialog = myCustomeDialog;
			break;
		case DIALOG_UPDATE_PROGRESS:
			LoadingProgressDialog.Builder progressBarDialog = getProgressBarDialog();
			progressBarDialog
					.setMessage(R.string.downing)
					.setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (updateClientThread != null) {
								updateClientThread.setStop(true);
							}
							// Cancelling stops the download thread, when one exists, and resets
							// the shared PluginCheckUpdate.updateTime to 0.
							PluginCheckUpdate.updateTime = 0;
							dialog.cancel();
						}
					});
			// Kept in a field so other code can reach the current download progress dialog.
			progressdialog = progressBarDialog.create();
			dialog = progressdialog;
			break;
		case DIALOG_UPDATE_NOTE:
			View updateView2 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.custemdialog_update, null);
			TextView updateMsg2 = (TextView) updateView2.findViewById(R.id.message);
			String s2 = PluginCheckUpdate.replaceBlank(updateContent);
			String[] tmp2 = s2.split("；");
			String updateMessage2 = "";
			int length2 = tmp2.length;
			for (int i = 0; i < length2; i++) {
				if (i == (length2 - 1)) {
					updateMessage2 = updateMessage2 + tmp2[i];
				} else {
					updateMessage2 = updateMessage2 + tmp2[i] + ";" + "\n";
				}
			}
			// The plugin dialogs read newVersion, while the client note above reads newversion;
			// these are separate fields.
			String toast2 = this.getString(isoptional.equals("0") ? R.string.update_plugin_message_force
					: R.string.update_message_unforce);

			// 更新内容不显示在此对话框中
			updateMsg2.setText(toast2 + "\n" + getString(R.string.new_version)
					+ newVersion + "\n" + getString(R.string.new_version_con)
					+ "\n");
			CustomDialog_Edit.Builder mBuilderr2 = getEditDialogBuilder();

			mBuilderr2.setTitle(R.string.update_title)
					.setContentView(updateView2)
					.setPositiveButton(R.string.update_sure,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_UPDATE_PROGRESS);
									showDialog(DIALOG_UPDATE_PROGRESS);
									updateClient(url);
									dialog.cancel();
								}
							})
					.setCancel(true)
					.setCancelListener(
							new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(
										DialogInterface dialog) {
								}
							});
			if (isoptional.equals("0")) {
				mBuilderr2.setNegativeButton(R.string.update_back,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Repeats the outer isoptional test: for "0" only the progress
								// dialog is removed and this note stays open; otherwise the note
								// is cancelled.
								if (isoptional.equals("0")) {
									removeDialog(DIALOG_UPDATE_PROGRESS);
								} else {
									dialog.cancel();
								}
							}
						});
			} else {
				mBuilderr2.setNegativeButton(R.string.update_cancer,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (isoptional.equals("0")) {
									removeDialog(DIALOG_UPDATE_PROGRESS);
								} else {
									dialog.cancel();
								}
							}
						});
			}
			Dialog myCustomeDialog2 = mBuilderr2.create();
			dialog = myCustomeDialog2;
			break;
		// Same layout as the plugin note but with the update content included, and its positive
		// button starts the download through onPayCheckUpdate rather than this activity's
		// updateClient.
		case DIALOG_ONPAY_UPDATE_NOTE:
			View updateView3 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.custemdialog_update, null);
			TextView updateMsg3 = (TextView) updateView3.findViewById(R.id.message);
			String s3 = PluginCheckUpdate.replaceBlank(updateContent);
			String[] tmp3 = s3.split("；");
			String updateMessage3 = "";
			int length3 = tmp3.length;
			for (int i = 0; i < length3; i++) {
				if (i == (length3 - 1)) {
					updateMessage3 = updateMessage3 + tmp3[i];
				} else {
					updateMessage3 = updateMessage3 + tmp3[i] + ";" + "\n";
				}
			}
			String toast3 = this.getString(isoptional.equals("0") ? R.string.update_plugin_message_force
					: R.string.update_message_unforce);

			updateMsg3.setText(toast3 + "\n" + getString(R.string.new_version)
					+ newVersion + "\n" + getString(R.string.new_version_con)
					+ "\n" + updateMessage3);
			CustomDialog_Edit.Builder mBuilderr3 = getEditDialogBuilder();

			mBuilderr3.setTitle(R.string.update_title)
					.setContentView(updateView3)
					.setPositiveButton(R.string.update_sure,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_UPDATE_PROGRESS);
									showDialog(DIALOG_UPDATE_PROGRESS);
									onPayCheckUpdate.updateClient(url);
									dialog.cancel();

								}
							})
					.setCancel(true)
					.setCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(
										DialogInterface dialog) {
								}
							});
			if (isoptional.equals("0")) {
				mBuilderr3.setNegativeButton(R.string.update_back,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (isoptional.equals("0")) {
									removeDialog(DIALOG_UPDATE_PROGRESS);
								} else {
									dialog.cancel();
								}
							}
						});
			} else {
				mBuilderr3.setNegativeButton(R.string.update_cancer,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (isoptional.equals("0")) {
									removeDialog(DIALOG_UPDATE_PROGRESS);
								} else {
									dialog.cancel();
								}
							}
						});
			}
			Dialog myCustomeDialog3 = mBuilderr3.create();
			dialog = myCustomeDialog3;
			break;
		case DIALOG_VERSON_NEWEST:

			CustomDialog.Builder mBuilder2 = getDialogBuilder();
			mBuilder2.setTitle(R.string.note)
					.setCancel(true).setMessage(R.string.menu_update_newest)
					.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					removeDialog(DIALOG_VERSON_NEWEST);
				}
			});
			Dialog mDialog2 = mBuilder2.create();
			dialog = mDialog2;

			break;
		case DIALOG_DOWN_WAITTING:
			// Reassigns the builder variable declared in the DIALOG_WAINTING case; all cases of
			// one switch share one scope, and this assignment gives it its value on this path.
			propressBarDialog = getProgressBarDialog();
			propressBarDialog.setTitle("更新").setMessage(
					getString(R.string.downing));

			downloadWaitingDialog = propressBarDialog.createGif();
			dialog = downloadWaitingDialog;

			break;
		// Both buttons and cancelling only remove this dialog.
		case DIALOG_TIMEOUT:
			CustomDialog.Builder builder2 = getDialogBuilder();
			builder2.setTitle(R.string.timeout_note)
					.setMessage(R.string.timeout_message)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					removeDialog(DIALOG_TIMEOUT);
				}
			}).setPositiveButton(R.string.relogin, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					removeDialog(DIALOG_TIMEOUT);
				}
			}).setCancel(true)
					.setCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(
										DialogInterface dialog) {
									removeDialog(DIALOG_TIMEOUT);
								}
							});
			dialog = builder2.create();
			break;
		case DIALOG_NO_SD_CARD:
			CustomDialog.Builder builder = getDialogBuilder();
			builder.setTitle(R.string.sdcard_note)
					.setMessage(R.string.sdcard_message)
					.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface,
						int which) {
					removeDialog(DIALOG_NO_SD_CARD);
				}
			});
			dialog = builder.create();
			break;
		case DIALOG_DOWLOAD_FAILED:
			CustomDialog.Builder builder_ = getDialogBuilder();
			builder_.setTitle(getString(R.string.note))
					.setMessage(getString(R.string.dowload_failed))
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialogInterface,
								int which) {
							removeDialog(DIALOG_DOWLOAD_FAILED);
						}
					});
			dialog = builder_.create();
			break;

		case DIALOG_SET_NETWORK:
			CustomDialog.Builder networkBuild = getDialogBuilder();
			networkBuild
					.setTitle(R.string.network_error)
					.setMessage(R.string.network_error_message)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									// cancel keeps the dialog cached for the next showDialog,
									// while the positive button removes it so it is rebuilt.
									dialog.cancel();
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							removeDialog(DIALOG_SET_NETWORK);
						}
					});
			dialog = networkBuild.create();
			break;
		// Cancelling only closes the dialog; the response thread keeps running and updateHandler
		// removes the dialog when it finishes.
		case DIALOG_UPGRADE_CHECKING:
			LoadingProgressDialog.Builder checkingBuilder = getProgressBarDialog();
			checkingBuilder
					.setMessage(R.string.menu_update_checking)
					.setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.cancel();
				}
			});
			dialog = checkingBuilder.createGif();

			break;
		}
		return dialog;
	}

	/**
	 * The most recently created download progress and download-waiting dialogs.
	 */
	LoadingProgressDialog progressdialog;
	LoadingProgressDialog downloadWaitingDialog;

	/**
	 * Each call returns a new builder bound to this activity; the builder factories below work the
	 * same way.
	 */
	public CustomDialog.Builder getDialogBuilder() {
		return new CustomDialog.Builder(this);
	}

	public LoadingProgressDialog.Builder getProgressBarDialog() {
		return new LoadingProgressDialog.Builder(this);
	}

	public CustomDialog_Edit.Builder getEditDialogBuilder() {
		return new CustomDialog_Edit.Builder(this);
	}

	PluginManager mPluginManager;
	String updateUrl;
	private String execWhenReturnAndAppearJSFunc;
	private boolean isShowNew;
	String newVersion;
	String isoptional;
	
	

	/**
	 * called when app open.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must come before setContentView, which this call performs.
		initContentView();

		// 获取应用是由首页启动的,默认为false
		fromIndex = getIntent().getBooleanExtra("fromIndex",false);
		if(fromIndex) {
		}

		// Needed in onResume for the product number and the session token.
		mAccountManager = AccountService.getInstance(this);
		// Two checkers with the same settings: this one reports to handler, the other to
		// onPayHandler, which forwards its network message to handler.
		checkUpdate = new PluginCheckUpdate(this, "https://client.wallet.example/MEPF_INF2/httppost",
				"08", PLUGIN_PKG_NAME,
				"BestpayClient", handler);
		onPayCheckUpdate = new PluginCheckUpdate(this,
				"https://client.wallet.example/MEPF_INF2/httppost",
				"08", PLUGIN_PKG_NAME,
				"BestpayClient", onPayHandler);

		// Returning true consumes long clicks, so the WebView shows no text-selection or context
		// menu.
		mWebView.setLongClickable(false);
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		/* 初始化插件加载信息 */
		mPluginManager = new PluginManager(this);
		// The plugin list is loaded before the first lifecycle call, and each later lifecycle
		// method of this activity forwards to the manager.
		mPluginManager.loadPlugin();
		mPluginManager.onCreate(savedInstanceState);
		// BIND_AUTO_CREATE starts the service if needed; the binder arrives asynchronously in
		// serverConnection, so getServerPort and getToken work only after that.
		bindService(new Intent(this, ServerService.class), serverConnection, Context.BIND_AUTO_CREATE);

		i = getIntent();
		intentBundle = i.getExtras();

		if (savedInstanceState != null) {
			savedInstanceState.getBundle(EXTRAS_INTENT_BUNDLE);
		}
	}

	private AccountService mAccountManager;

	@Override
	protected void onDestroy() {
		// Plugins are shut down and the service unbound before the WebView's data is wiped;
		// destroy comes last because the WebView cannot be used afterwards.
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

	@Override
	protected void onResume() {
		mPluginManager.onResume();
		super.onResume();
		// After the first load, a resume without a forced refresh only runs the queued JavaScript
		// once and clears it.
		if(hasLoaded&&!isNeedRefersh()){
			if(execWhenReturnAndAppearJSFunc != null) {
				mWebView.loadUrl("javascript:" + execWhenReturnAndAppearJSFunc);
				execWhenReturnAndAppearJSFunc = null;
			}
			return;
		}
		// Blanks the view so the previous page is not visible while the new one loads.
		mWebView.loadUrl("about:blank");
		if (intentBundle != null) {
			appID = intentBundle.getString("APPID");
			appName = intentBundle.getString(EXTRAS_NAME_APP_NAME);
			// The product number comes from the account service, not from the extras.
			productno = mAccountManager.getAccountInfo().getProductNo();
			location = intentBundle.getString(EXTRAS_NAME_LOCATION);
			startHtmlUrl = intentBundle.getString("STARTHTMLURL");
			DEVELOPE_IN_ASSETS = intentBundle.getBoolean("DEVELOPE_IN_ASSETS");
		} else {
			// Fixed fallback values used when the activity has no extras.
			productno = "13000000000";
			location = "01";
		}
		sessionKey = mAccountManager.getToken();
		// mAppLocalUri is static, so every instance of this class sees the URL set by whichever
		// instance resumed last.
		mAppLocalUri = startHtmlUrl;

		// Reads the manifest next to mAppLocalUri, so it must follow the assignment above.
		htmlBean = getAppManager();

		// 读取主页面
		Log.d("sys", "url:" + mAppLocalUri);
		loadMainPage();
		
		// JavaScript queued by setExecWhenReturnAndAppearJSFunc is requested after the page load
		// and then cleared so it runs once.
		if(execWhenReturnAndAppearJSFunc != null) {
			mWebView.loadUrl("javascript:" + execWhenReturnAndAppearJSFunc);
			execWhenReturnAndAppearJSFunc = null;
		}
		
		hasLoaded = true;
	}

	@Override
	protected void onPause() {

		mPluginManager.onPause();
		super.onPause();
	}

	@Override
	protected void onStart() {
		mPluginManager.onStart();
		super.onStart();
	}

	Hashtable<String, String> paramsHashtable;

	@Override
	public void setParamsHashTable(Hashtable<String, String> paramsHashtable) {
		this.paramsHashtable = paramsHashtable;
	}

	@Override
	public String getAppHome() {
		return htmlBean.main.substring(0, htmlBean.main.lastIndexOf("/"));
	}

	@Override
	protected void onRestart() {
		mPluginManager.onRestart();
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// The launching extras are saved under EXTRAS_INTENT_BUNDLE before the superclass and
		// plugin manager add their state.
		outState.putBundle(EXTRAS_INTENT_BUNDLE, intentBundle);

		super.onSaveInstanceState(outState);

		mPluginManager.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Passes for any real key event; only a keyCode of -1 with a null event returns false
		// untouched.
		if (keyCode != -1 || event != null) {
			if (mWebView == null) {
				handled = super.onKeyDown(keyCode, event);
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 当按下的是回退键并且网页可以回退时，则回退
				if (!bound && !fromIndex) {
					// 判断是否可以回退
					if (mWebView.canGoBack()) {
						// 回退网页
						mWebView.goBack();
						handled = true;
					} else if (!fromIndex) {
						// 直接退出应用程序
						handled = super.onKeyDown(keyCode, event);
					}
				} else {
					mWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
					handled = true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				// Menu and search are always forwarded to the page and consumed.
				mWebView.loadUrl("javascript:App.onKeyEvent('menupress');");
				handled = true;
			} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
				mWebView.loadUrl("javascript:App.onKeyEvent('searchpress');");
				handled = true;
			} else if (!fromIndex) {
				handled = super.onKeyDown(keyCode, event);
			}
		}
		return handled;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("DroidHtml5","droid HTML5" + requestCode + " resultcode is:" + resultCode);
		// Plugins see the result before the superclass does.
		mPluginManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back image and the title text both act as the back control.
		if (id == R.id.reward_go_back) {
			imitateKeyCodeBackEvent();
		} else if (id == R.id.reward_title_txt) {
			imitateKeyCodeBackEvent();
		} else if (id == R.id.reward_share) {
			topRightImageEvent();
		}
	}

	@Override
	public String getProductNo() {
		return productno;
	}

	@Override
	public String getLocation() {
		return location;
	}

	@Override
	public PluginCheckUpdate getCheckUpdate() {
		return checkUpdate;
	}

	@Override
	public PluginCheckUpdate getOnPayCheckUpdate() {
		return onPayCheckUpdate;
	}

	@Override
	public String getAppName() {
		return appName;
	}

	@Override
	public String getAppID() {
		return appID;
	}

	@Override
	public Activity getWebContext() {
		return this;
	}

	private int mServerPort;
	private HtmlInfoBean htmlBean;

	@Override
	public int getServerPort() {
		// Reads from the service binder, which is set only after the service connection completes.
		return binder.getServerPort();
	}

	@Override
	public String getToken() {
		return binder.getToken();
	}

	@Override
	public String getAppKey() {
		// Key and version come from the manifest read in onResume.
		return htmlBean.key;
	}

	@Override
	public String getAppVersion() {
		return htmlBean.version;
	}

	@Override
	public String getAppLocalUri() {
		return this.mAppLocalUri;
	}

	public HtmlInfoBean getAppManager() {
		HtmlInfoBean htmlBean = new HtmlInfoBean();

		try {
			String descriptionFile = mAppLocalUri.replace("main.html", "MANIFEST.properties");
			InputStream in = null;

			if (descriptionFile.startsWith("file:///android_asset")) {
				AssetManager am = getAssets();

				in = am.open(descriptionFile.substring("file:///android_asset/".length()));
			} else {
				in = new FileInputStream(new File(descriptionFile));
			}

			htmlBean = Util.getHtmlVersion(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// main is set even when reading failed, so getAppHome still has a URL to work from.
		htmlBean.main = mAppLocalUri;
		return htmlBean;
	}

	@Override
	public void setExecWhenReturnAndAppearJSFunc(String jsFuncString) {
		// The stored JavaScript runs on the next onResume, in either branch, and is then cleared.
		this.execWhenReturnAndAppearJSFunc = jsFuncString;
	}

	public void onEventMainThread(Intent intent, Bundle bundle) {}
}
