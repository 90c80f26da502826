/*
 * Main screen that hosts four tabs as child activities. switchTab starts the chosen activity
 * through the local activity manager, puts its window's decor view into bodyLayout and highlights
 * the matching tab icon. Tab changes come from tab taps, the "page" extra in onCreate and the
 * left/right keys, all tracked in currentTab. onCreate also sends the locally stored app ids to
 * AppListTask, keeping the task so onDestroy can cancel it. When launched with extras, it shows
 * either the welcome screen or a previous-login dialog, depending on a saved preference.
 */
package com.evlevio.bestpayclient;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.db.AppRecord;
import com.evlevio.bestpayclient.net.DownloadTask;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.DownloadChecker;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.view.MarqueeTextView;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.ProgressDialog2;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;
import java.util.List;

public class MainActivity110 extends ActivityGroup implements View.OnClickListener {
	private LinearLayout indexLayout;
	private LinearLayout accountLayout;
	private LinearLayout appLayout;
	private LinearLayout menuLayout;
	private LinearLayout bodyLayout;
	private ImageView indexIcon, accountIcon, appIcon, menuIcon;
	/**
	 * Tab ids double as positions 0 to 3, and onKeyDown steps through them with ++ and --, so
	 * their order must match the tab bar.
	 */
	private final int indexTab = 0, accountTab = 1, appTab = 2, menuTab = 3;
	private int currentTab = 0;
	/**
	 * Message codes and dialog ids; the dialog ids are passed to showDialog and select the cases
	 * in onCreateDialog.
	 */
	private final int msgDownloadStart = 4, msgDownloadDone = 5, msgCheckUpdate = 6,
			msgNetworkError = 7, exitDialogId = 101, networkErrorDialogId = 102, updateDialogId = 103,
			downloadDialogId = 104, checkingDialogId = 105,
			updateContentDialogId = 11, newestDialogId = 12;

	MarqueeTextView noticeTextView;
	String fromTag = "", toTag = "";
	SharedPreferences preferences;
	AsyncTask updateTask;
	List pendingItems;
	String[] tabNames;

	private String fromSource = "";
	ProgressDialog2 progressDialog;

	/**
	 * Created with this activity and handed to DownloadTask in startDownload, which also posts its
	 * own codes to it.
	 */
	Handler handler = new MainHandler(this);

	/**
	 * Each case first clears bodyLayout so only one child window's view is shown. It then sets the
	 * selected icon to its "_2" drawable and the others to the plain ones, and starts the tab
	 * activity under a fixed id. Only the app tab passes an extra: FROM, set to fromSource. An id
	 * outside 0 to 3 changes nothing, so the current body and icons stay as they are.
	 */
	private void switchTab(int tabId) {
		Intent intent;
		Bundle bundle;
		View view;
		Window w;

		switch (tabId) {
		case indexTab:
			bodyLayout.removeAllViews();
			indexIcon.setBackgroundResource(R.drawable.bestpay_index_2);
			accountIcon.setBackgroundResource(R.drawable.bestpay_account);
			appIcon.setBackgroundResource(R.drawable.bestpay_app);
			menuIcon.setBackgroundResource(R.drawable.bestpay_menu);
			intent = new Intent(this, IndexActivity.class);
			w = getLocalActivityManager().startActivity("index", intent);
			view = w.getDecorView();
			bodyLayout.addView(view);
			break;
		case accountTab:
			bodyLayout.removeAllViews();
			indexIcon.setBackgroundResource(R.drawable.bestpay_index);
			accountIcon.setBackgroundResource(R.drawable.bestpay_account_2);
			appIcon.setBackgroundResource(R.drawable.bestpay_app);
			menuIcon.setBackgroundResource(R.drawable.bestpay_menu);
			intent = new Intent(this, AccountActivity.class);
			w = getLocalActivityManager().startActivity("account", intent);
			view = w.getDecorView();
			bodyLayout.addView(view);
			break;
		case appTab:
			bodyLayout.removeAllViews();
			indexIcon.setBackgroundResource(R.drawable.bestpay_index);
			accountIcon.setBackgroundResource(R.drawable.bestpay_account);
			appIcon.setBackgroundResource(R.drawable.bestpay_app_2);
			menuIcon.setBackgroundResource(R.drawable.bestpay_menu);
			intent = new Intent(this, AppActivity.class);
			bundle = new Bundle();
			bundle.putString("FROM", fromSource);
			intent.putExtras(bundle);
			w = getLocalActivityManager().startActivity("app", intent);
			view = w.getDecorView();
			bodyLayout.addView(view);
			break;
		case menuTab:
			bodyLayout.removeAllViews();
			indexIcon.setBackgroundResource(R.drawable.bestpay_index);
			accountIcon.setBackgroundResource(R.drawable.bestpay_account);
			appIcon.setBackgroundResource(R.drawable.bestpay_app);
			menuIcon.setBackgroundResource(R.drawable.bestpay_menu_2);
			intent = new Intent(this, MoreActivity.class);
			w = getLocalActivityManager().startActivity("menu", intent);
			view = w.getDecorView();
			bodyLayout.addView(view);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the installed-app list as JSON by hand: ids 3 and 7 give
	 * {"AppListRecord":[{"APPID":"3"},{"APPID":"7"}]}. A comma goes only between entries, and no
	 * records give {"AppListRecord":[]}. The task gets six strings in this order: product number,
	 * location, page, an empty string, "0" and that JSON. It is stored in updateTask so onDestroy
	 * can cancel it.
	 */
	private void queryRecommendApps(String page) {
		updateTask = new AppListTask(this);
		ApplicationVar applicationVar = (ApplicationVar) this.getApplication();
		String product = applicationVar.getProductNo();
		String location = applicationVar.getLocation();
		List<AppRecord> records = new AppInfoStore(this).getAppRecords();
		int size = records.size();
		StringBuffer _sb = new StringBuffer();
		_sb.append("{\"AppListRecord\":[");
		for (int i = 0; i < size; i++) {
			_sb.append("{\"APPID\":\"");
			_sb.append(records.get(i).appId);
			_sb.append("\"}");
			if (i != size - 1) {
				_sb.append(",");
			}
		}
		_sb.append("]}");

		updateTask.execute(new String[] { product, location, page, "", String.valueOf(0), _sb.toString() });
	}

	// 安装指定路径下的安装包
	static void installApk(MainActivity110 activity, String path) {
		// ACTION_VIEW with the APK MIME type routes the file URI to the system package installer.
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * A DownloadTask thread starts, followed by posting 5 to the handler, only when
	 * DownloadChecker.canDownload() allows it. Otherwise 7 is posted and nothing is downloaded.
	 */
	static void startDownload(MainActivity110 activity, String url) {
		if (DownloadChecker.canDownload()) {
			new Thread(new DownloadTask(activity, activity.handler, url)).start();
			activity.handler.sendEmptyMessage(5);
		} else {
			activity.handler.sendEmptyMessage(7);
		}
	}

	/**
	 * Each tab tap switches first and then records currentTab; the notice marquee opens the notice
	 * screen. bodyLayout is also registered as a listener but has no case, so taps on it do
	 * nothing here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bestpay_index_layout:
			switchTab(indexTab);
			currentTab = indexTab;
			break;
		case R.id.bestpay_account_layout:
			switchTab(accountTab);
			currentTab = accountTab;
			break;
		case R.id.bestpay_app_layout:
			switchTab(appTab);
			currentTab = appTab;
			break;
		case R.id.bestpay_menu_layout:
			switchTab(menuTab);
			currentTab = menuTab;
			break;
		case R.id.main_top_autoscrollview:
			Intent intent = new Intent(this, More_NoticeActivity.class);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity110);

		Logger.log("logintime", "LoginTime__main:" + System.currentTimeMillis());


		indexLayout = (LinearLayout) findViewById(R.id.bestpay_index_layout);
		accountLayout = (LinearLayout) findViewById(R.id.bestpay_account_layout);
		appLayout = (LinearLayout) findViewById(R.id.bestpay_app_layout);
		menuLayout = (LinearLayout) findViewById(R.id.bestpay_menu_layout);
		bodyLayout = (LinearLayout) findViewById(R.id.bestpay_body_layout);
		bodyLayout.setOnClickListener(this);

		indexIcon = (ImageView) findViewById(R.id.bestpay_index_layout_img);
		accountIcon = (ImageView) findViewById(R.id.bestpay_account_layout_img);
		menuIcon = (ImageView) findViewById(R.id.bestpay_menu_layout_img);
		appIcon = (ImageView) findViewById(R.id.bestpay_app_layout_img);

		indexLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		appLayout.setOnClickListener(this);
		menuLayout.setOnClickListener(this);

		Bundle bundle = new Bundle();
		// getInt("page") returns 0 when the key is absent, so extras without it open the index
		// tab; with no extras, currentTab stays 0.
		bundle = getIntent().getExtras();
		if (bundle != null) {
			currentTab = bundle.getInt("page");
		}
		switchTab(currentTab);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		noticeTextView = (MarqueeTextView) findViewById(R.id.main_top_autoscrollview);
		noticeTextView.setOnClickListener(this);
		// Page "0" is passed for the first recommended-app query.
		queryRecommendApps("0");

		SharedPreferences mysharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Any launch with extras triggers the welcome step. If welcome_checkbox_state is false or
		// unset, LoginSucessActivity opens on top; if it is true, only a dialog with the previous
		// login time is shown.
		Bundle bundle2 = this.getIntent().getExtras();
		if (bundle2 != null) {
			Logger.log("", "bundle:" + bundle2.getBoolean("ISFROM"));

			boolean isChecked = mysharedpreferences.getBoolean("welcome_checkbox_state", false);
			if (!isChecked) {
				Intent intenta = new Intent(MainActivity110.this, LoginSucessActivity.class);
				startActivity(intenta);
			} else {
				String lastTime = ((ApplicationVar) this.getApplication()).getLastLoginTime();
				String msgString = this.getResources().getString(R.string.previous_login_time,
						AmountFormatter.formatTime(lastTime));
				MessageDialog messageDialog = new MessageDialog(MainActivity110.this, msgString);
				messageDialog.show();
			}
		}
	}

	/**
	 * Android calls this once per id and reuses the returned dialog for later showDialog calls.
	 * The download dialog is also kept in progressDialog so other code can reach it while a
	 * download runs. Unknown ids fall back to the base class.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialogBuilder alertDialogBuilder;
		ProgressDialogBuilder progressDialogBuilder;
		Dialog dialog;

		switch (id) {
		case exitDialogId:
			Logger.log("bstpay", "dialog_exit");
			alertDialogBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertDialogBuilder.setTitle(R.string.exit_note).setMessage(R.string.exit_content).setCancelable(true)
					.setNegativeButton(R.string.cancel, new ExitCancelListener(this))
					.setPositiveButton(R.string.sure, new ExitConfirmListener(this));

			dialog = alertDialogBuilder.create();
			break;
		case networkErrorDialogId:
			alertDialogBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertDialogBuilder.setTitle(R.string.network_error).setMessage(R.string.network_error_message)
					.setNegativeButton(R.string.cancel, new NetworkErrorCancelListener(this))
					.setPositiveButton(R.string.sure, new NetworkErrorConfirmListener(this));
			dialog = alertDialogBuilder.create();
			break;
		case updateDialogId:
			alertDialogBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertDialogBuilder.setTitle(R.string.note).setMessage(R.string.menu_update_content)
					.setPositiveButton(R.string.sure, new UpdateConfirmListener(this))
					.setNegativeButton(R.string.cancel, new UpdateCancelListener(this));
			dialog = alertDialogBuilder.create();
			break;
		case newestDialogId:
			alertDialogBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertDialogBuilder.setTitle(R.string.note).setMessage(R.string.menu_update_newest)
					.setNegativeButton(R.string.sure, new NewestVersionConfirmListener(this));
			dialog = alertDialogBuilder.create();
			break;
		case downloadDialogId:
			progressDialogBuilder = new ProgressDialogBuilder(this);
			progressDialogBuilder.setMessage(R.string.downing);
			progressDialog = progressDialogBuilder.create();

			dialog = progressDialog;
			break;
		case checkingDialogId:
			progressDialogBuilder = new ProgressDialogBuilder(this);
			progressDialogBuilder.setMessage(R.string.menu_update_checking);
			dialog = progressDialogBuilder.create();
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
		// Only a task that is still RUNNING is cancelled, with interruption allowed.
		if (updateTask != null) {
			if (updateTask.getStatus() == AsyncTask.Status.RUNNING)
				updateTask.cancel(true);
		}

	}

	/**
	 * Back is the only key consumed here; it opens the exit dialog. Left and right move currentTab
	 * within 0 to 3 and load that tab; at either end they reload the end tab, so right on menu (3)
	 * rebuilds menu. Down rebuilds the current tab and up moves focus to the body. These other
	 * keys are still passed on to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(exitDialogId);
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (currentTab > 0) {
				currentTab--;
				switchTab(currentTab);
			} else {
				switchTab(indexTab);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (currentTab < 3) {
				currentTab++;
				switchTab(currentTab);
			} else {
				switchTab(menuTab);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			switchTab(currentTab);

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			bodyLayout.requestFocus();
		}

		if (flag) {
			return flag;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
