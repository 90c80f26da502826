/*
 * Hosts the “more” tab. onCreate wires every menu button to onClick, which either opens another
 * screen or starts one of two update flows. checkUpdate runs UpdateCheckTask, either directly when
 * logged in or after login succeeds or is cancelled. startDownload posts a product query on a
 * worker thread that reports back through handler. Background work reaches the UI only through
 * handler messages and the dialog ids built in onCreateDialog, so fields such as forceupdate,
 * latestVersion and messageText must be filled before their dialog is first shown.
 * startDownloadTask downloads on a worker thread, and installApk hands a local package file to the
 * system installer.
 */
package com.evlevio.bestpayclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.db.AppDbHelper;
import com.evlevio.bestpayclient.network.NetworkUtils;
import com.evlevio.bestpayclient.request.DownloadTask2;
import com.evlevio.bestpayclient.request.ProductQueryTask;
import com.evlevio.bestpayclient.util.ApiRequestBuilder;
import com.evlevio.bestpayclient.util.AppLogger;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.StorageUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.ConfirmDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingView;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 标签页“更多”
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private ImageView newVersionIcon;
	private Button updateButton;
	
	private AppDbHelper dbHelper;

	/**
	 * Dialog ids and handler message codes. The dialog ids and typeOne and typeTwo are all case
	 * labels in onCreateDialog, so they must stay distinct. startDownloadTask sends the literals 5
	 * and 7, which equal msgCheckDone and msgInstall.
	 */
	private final int dialogIdNote = 1409011629;
	private final int dialogDownloadNote = 114;
	private final int msgNetworkCheck = 4;
	private final int msgCheckDone = 5;
	private final int msgDownloadDone = 6;
	private final int msgInstall = 7;
	private final int dialogNetworkError = 102;
	private final int dialogUpdate = 103;
	private final int dialogDownloading = 104;
	private final int dialogChecking = 105;
	private final int dialogVersionNewest = 12;

	String targetUrl = "";
	String tempPath = "";
	
	private SharedPreferences defaultPrefs;
	private SharedPreferences updatePrefs;
	private boolean showNewMarker;

	/**
	 * Kept so that onDestroy can cancel a check that is still running. Each checkUpdate call
	 * replaces it.
	 */
	AsyncTask updateTask;
	
	double percent = 0.0;
	
	/**
	 * Set to true once startDownload has launched the product query thread.
	 */
	boolean checking = false;

	int downloadState = 1;
	String latestVersion;
	String updateFilePath;
	String updateDescription;
	String forceupdate;
	String noticeUrl;
	String noticeTitle;

	/**
	 * 提示对话框中显示的信息
	 */
	String messageText;


	private final int typeOne = 1;
	private final int typeTwo = 2;

	/**
	 * 更新操作的接受处理
	 */
	Handler handler = new MoreActivityHandler(this);

	/**
	 * Holds the download started by startDownloadTask and stays null until the first download
	 * begins.
	 */
	DownloadTask2 downloadTask = null;

	/**
	 * Assigned when the dialogDownloading dialog is first created, so it is null before that
	 * dialog has ever been shown.
	 */
	LoadingProgressDialog progressDialog;

	/**
	 * Created in onCreate, before any click can reach startDownloadTask, which hides and releases
	 * it.
	 */
	LoadingView waitingView;

	@Override
	public void onClick(View v) {
		// intent and myBundle are declared in the first case that uses them. A switch body is a
		// single scope, so later cases reuse those names and assign them before use.
		switch(v.getId()) {
		case R.id.more_notice:					// 公告中心
			Intent intent = new Intent(this, More_MessageCenter1.class);
			startActivity(intent);
			break;
		// When logged in, the update check runs at once. Otherwise login starts first, and both
		// onLoginSucceeded and onLoginCancelled call checkUpdate afterwards.
		case R.id.more_to_friend:
			if (isLoggedIn()) {
				checkUpdate();
			} else {
				startLogin(0);
			}
			break;
		case R.id.more_my_advise:				// 我的反馈
			intent = new Intent(this, More_MainActivity.class);
			startActivity(intent);
			break;
		case R.id.more_setting:					// 设置
			intent = new Intent(this, More_SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.more_app_manager:				// 应用管理
			intent = new Intent(this, AppActivity.class);
			startActivity(intent);
			break;
		case R.id.more_new_verson:				// 检查更新
			// This runs the product query through startDownload, not UpdateCheckTask;
			// startDownload checks the network before anything is sent.
			String url = "https://client.app.example/MEPF_INF2/httppost";
			startDownload(url);
			break;
		case R.id.more_help:					// 使用帮助
			intent = new Intent(this,
					More_HelpWebView.class);
			Bundle myBundle = new Bundle();
			// More_HelpWebView receives the page name under the WEBVIEW key, and help and about
			// differ only in that value.
			myBundle.putString("WEBVIEW", "BIBestpay_help.html");
			intent.putExtras(myBundle);
			startActivity(intent);
			break;
		case R.id.more_about:					// 关于我们
			intent = new Intent(this,
					More_HelpWebView.class);
			myBundle = new Bundle();
			myBundle.putString("WEBVIEW", "BJBestpay_about.html");
			intent.putExtras(myBundle);
			startActivity(intent);
			break;
		case R.id.more_parters:					// 合作伙伴
			startActivity(new Intent(this, More_Parters.class));
			break;
		case R.id.more_contact_we:				// 联系我们
			startActivity(new Intent(this, More_Contact_We.class));
			break;
		case R.id.more_agreement:
			intent = new Intent(this, More_Agreement_WebView.class);
			// More_Agreement_WebView reads this nested bundle from the content extra and expects
			// the web_url and title keys set here.
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "file:///android_asset/BIBestpay_agreement.html");
			bundle.putString("title", this.getResources().getString(R.string.account_trade_agreement));
			intent.putExtra("content", bundle);
			startActivity(intent);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreactivity);
		
		// Preferences are read only once, here. The private (mode 0) checkNewUpdate store gives
		// showNewMarker, which is false when isShowUpdateNew is absent, and onResume uses that
		// cached value.
		dbHelper = new AppDbHelper(this);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		updatePrefs = getSharedPreferences("checkNewUpdate", 0);
		AppLogger.info("life", "checkUpdatePref："+updatePrefs);
		showNewMarker = updatePrefs.getBoolean("isShowUpdateNew", false);
		AppLogger.info("life", "是否显示NEW标识："+showNewMarker);
		
		waitingView = new LoadingView(this);
		// 设置“公告”
		((Button) findViewById(R.id.more_notice)).setOnClickListener(this);
		((Button) findViewById(R.id.more_to_friend)).setOnClickListener(this);
		// 设置设置
		((Button) findViewById(R.id.more_setting)).setOnClickListener(this);
		// 设置“版本更新”
		// 检测版本并进行相应操作
		updateButton = ((Button) findViewById(R.id.more_new_verson));
		// Kept in a field because onResume toggles this icon each time the tab returns to the
		// front.
		newVersionIcon = (ImageView) findViewById(R.id.more_verson_new);
		updateButton.setOnClickListener(this);
		// 设置“我要反馈”
		((Button) findViewById(R.id.more_my_advise)).setOnClickListener(this);
		((Button) findViewById(R.id.more_help)).setOnClickListener(this);
		((Button) findViewById(R.id.more_about)).setOnClickListener(this);
		// 设置“联系我们”
		((Button) findViewById(R.id.more_contact_we)).setOnClickListener(this);
		// 设置“合作伙伴”
		((Button) findViewById(R.id.more_parters)).setOnClickListener(this);
		// 设置“支付协议”
		((Button) findViewById(R.id.more_agreement)).setOnClickListener(this);
		// 设置“应用管理”
		((Button) findViewById(R.id.more_app_manager)).setOnClickListener(this);
	}


	/**
	 * An AsyncTask can be executed only once, so each call creates a new UpdateCheckTask. It
	 * passes the product number and then the location from the application object, and stores the
	 * task for onDestroy.
	 */
	final void checkUpdate() {
		updateTask = new UpdateCheckTask(this);
		String productNo = ((ApplicationVar) getApplication()).getProductNo();
		String location = ((ApplicationVar) getApplication()).getLocation();
		updateTask.execute(new String[] { productNo, location });
	}

	/**
	 * Both login outcomes end in checkUpdate, so the check runs whether login succeeds or is
	 * cancelled.
	 */
	@Override
	final void onLoginSucceeded() {
		super.onLoginSucceeded();
		checkUpdate();
	}

	@Override
	final void onLoginCancelled() {
		super.onLoginCancelled();
		checkUpdate();
	}


	/**
	 * Managed dialogs are built only on the first showDialog for an id and are reused after that.
	 * The fields read here, such as messageText, forceupdate, latestVersion and updateDescription,
	 * are therefore captured at first creation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		LoadingDialogBuilder loadingBuilder;
		ConfirmDialogBuilder confirmBuilder;
		AlertDialogBuilder alertBuilder;
		switch (id) {
			case typeOne:
				// 类别1，用于显示无按钮的提醒
				loadingBuilder = new LoadingDialogBuilder(this);
				loadingBuilder.setTitle(getString(R.string.note))
						.setMessage(messageText).setCancelable(true);
				dialog = loadingBuilder.create();
				break;
			case typeTwo:
				// 类别2，用于显示带确认按钮的提醒
				alertBuilder = new AlertDialogBuilder(this);
				alertBuilder.setTitle(getString(R.string.note))
						.setMessage(messageText)
						.setPositiveButton(R.string.sure, new ConfirmOkListener(this));
				dialog = alertBuilder.create();
				break;
			case dialogNetworkError:
				alertBuilder = new AlertDialogBuilder(this);
				alertBuilder.setTitle(R.string.network_error)
						.setMessage(R.string.network_error_message)
						.setNegativeButton(R.string.cancel, new NetworkErrorCancelListener2(this))
						.setPositiveButton(R.string.sure, new NetworkErrorOkListener(this));
				dialog = alertBuilder.create();
				break;
			case dialogUpdate:
				String noticeType = "";
				// forceupdate "0" selects the forced-update text and the back button below; any
				// other value gets the optional text and a cancel button. forceupdate and
				// updateDescription must be non-null before this dialog is requested.
				if (forceupdate.equals("0"))
					noticeType = getString(R.string.update_message_force);
				else
					noticeType = getString(R.string.update_message_unforce);
				LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View updateView = factory.inflate(R.layout.custemdialog_update, null);
				TextView textView = (TextView) updateView.findViewById(R.id.message);
				String msg = BufferActivity.removeWhitespace(updateDescription);
				// The description is split on the full-width semicolon and rejoined with an ASCII
				// semicolon and a newline between parts, with nothing after the last one. For
				// example, "A；B；C" becomes "A;\nB;\nC".
				String[] updateMessages = msg.split("；");
				int len = updateMessages.length;
				msg = "";
				for (int i = 0; i < len; i++) {
					if (i == len - 1)
						msg += updateMessages[i];
					else
						msg += updateMessages[i] + ";\n";
				}
				// The update notice text goes first, then the version line, then the content
				// heading, then the item list, each on its own line.
				textView.setText(noticeType + "\n" + getString(R.string.new_version) + latestVersion + "\n" + getString(R.string.new_version_con) + "\n" + msg);

				confirmBuilder = new ConfirmDialogBuilder(this);
				confirmBuilder.init().setView(updateView).setOnCancelListener(new UpdateCancelListener(this)).setCancelable(true).setOnDismissListener(new UpdateDismissListener(this));
				if (forceupdate.equals("0"))
					confirmBuilder.setButton(R.string.update_back, new UpdateBackListener(this));
				else
					confirmBuilder.setButton(R.string.update_cancer, new UpdateCancelButtonListener(this));
				dialog = confirmBuilder.create();
				break;
			case dialogDownloading:
				loadingBuilder = new LoadingDialogBuilder(this);
				loadingBuilder.setMessage(R.string.downing).setCancelable(true).setOnCancelListener(new DownloadCancelListener(this));
				// The dialog is stored in progressDialog as well as returned, so it stays
				// reachable after creation.
				progressDialog = loadingBuilder.createProgressDialog();
				dialog = progressDialog;
				break;
			case dialogChecking:
				loadingBuilder = new LoadingDialogBuilder(this, true);
				loadingBuilder
						.setMessage(R.string.menu_update_checking).setCancelable(true).setOnCancelListener(new CheckCancelListener(this));
				dialog = loadingBuilder.create();
				break;
			case dialogVersionNewest:
				alertBuilder = new AlertDialogBuilder(this);
				alertBuilder.setTitle(R.string.note)
						.setCancelable(true)
						.setMessage(R.string.menu_update_newest)
						.setPositiveButton(R.string.sure, new NewestOkListener(this));
				dialog = alertBuilder.create();
				break;
			case dialogIdNote:
				alertBuilder = new AlertDialogBuilder(
						this);
				alertBuilder.setPositiveButton(R.string.sure,
						new InstallOkListener(this));
				dialog = alertBuilder.createSimple();
				break;
			case dialogDownloadNote:
				alertBuilder = new AlertDialogBuilder(this);
				alertBuilder
						.setTitle(R.string.note)
						.setMessage(R.string.account_open_account_note_open)
						.setNegativeButton(R.string.cancel,
								new OpenAccountCancelListener3(this))
						.setPositiveButton(R.string.account_open_account_open_online,
								new OpenAccountOnlineListener3(this));
				dialog = alertBuilder.create();
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateTask != null
				&& updateTask.getStatus() == AsyncTask.Status.RUNNING) {
			updateTask.cancel(true);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is reported as unhandled and super is skipped for it, while every other key
		// gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	// 用于进行图标显示
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the tab, but it reflects the flag read in onCreate.
		if(showNewMarker)
			newVersionIcon.setVisibility(View.VISIBLE);
		else
			newVersionIcon.setVisibility(View.GONE);
	}

	/**
	 * 检查版本更新
	 * 
	 * @param url
	 *            请求地址
	 */
	private void startDownload(String url) {
		int networkType = NetworkUtils.getNetworkType(this);
		// A network type above 0 counts as a usable connection. Otherwise only msgNetworkCheck is
		// sent and no request is built.
		if (networkType > 0) {
			// Cancelling this checking dialog runs CheckCancelListener.
			showDialog(dialogChecking);
			
			String productNo = ((ApplicationVar) getApplication()).getProductNo();
			String location = ((ApplicationVar) getApplication()).getLocation();
			// 构建请求
	 		ApiRequestBuilder requestBuilder = new ApiRequestBuilder();
			List<NameValuePair> formParams = requestBuilder.buildParams(MoreActivity.this, productNo, location);
			// The query runs on a plain thread and receives handler to report its result. checking
			// is set only after the thread has started.
			new Thread(new ProductQueryTask(this, handler, formParams, url)).start();
			checking = true;
		} else {
			handler.sendEmptyMessage(msgNetworkCheck);
		}
	}

	/**
	 * 安装已下载的apk安装包
	 * 
	 * @param path
	 *            apk安装包的本地路径
	 */
	void installApk(String path) {
		// The file is handed to the system package installer through an ACTION_VIEW intent with
		// the Android package MIME type. FLAG_ACTIVITY_NEW_TASK starts the installer in its own
		// task.
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 存储可用时在新线程中开始下载
	 * 
	 * @param url
	 *            下载地址
	 */
	void startDownloadTask(String url) {
		// Nothing is downloaded unless storage is available, and in that case 7 is sent instead.
		// On success, 5 is sent right after the download thread starts.
		if (StorageUtils.isAvailable()) {
			waitingView.hide();
			waitingView.release();
			downloadTask = new DownloadTask2(this, handler, url);
			new Thread(downloadTask).start();
			handler.sendEmptyMessage(5);
		} else {
			handler.sendEmptyMessage(7);
		}
	}
}
