/*
 * Shows the home screen: a banner view and a grid of apps built from category lists cached in
 * ApplicationVar under the key "index", with the column count and page size chosen from the screen
 * width. Tapping a cell stores the app in currentApp and either hands it to an AppActionController
 * or first opens LoginFormActivity with request code 10001, after which onActivityResult resumes
 * the launch. A package receiver shows a toast on installs and, on removals, finds the app in the
 * cached categories and starts AppUninstallReceiver as a service. onEventMainThread updates a
 * cell's name, progress bar and new-badge from the controller's state. onDestroy unregisters both
 * receivers, stops the service if onCreate started one and resets the controller state to 0.
 */
package com.evlevio.bestpayclient;

import a.a.a.c;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evlevio.bestpayclient.bean.AppCategory;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.control.AppActionController;
import com.evlevio.bestpayclient.control.MyService;
import com.evlevio.bestpayclient.db.DownloadDao;
import com.evlevio.bestpayclient.db.DownloadInfo;
import com.evlevio.bestpayclient.html.DroidHtml5;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.DisplayConfig;
import com.evlevio.bestpayclient.util.Utility;
import com.evlevio.bestpayclient.view.AdNoticeView;
import com.evlevio.bestpayclient.view.AppGridAdapter;
import com.evlevio.bestpayclient.view.FlowAdapter;
import com.evlevio.bestpayclient.view.MarqueeTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 首页
 */
public class IndexActivity extends Activity {
	/**
	 * Static, so every instance shares it; set true only when onCreate starts MyService, and reset
	 * to false at the start of onCreate and after the service is stopped in onDestroy.
	 */
	public static boolean serviceActive = false;
	private ApplicationVar appVar;
	private SharedPreferences prefs;
	private LinearLayout rootLayout;

	/**
	 * Non-null only while this activity has started MyService; onDestroy stops the service only
	 * when this is set.
	 */
	private Intent serviceIntent;

	/**
	 * 当前点击的APP
	 */
	public static AppInfo currentApp;

	/**
	 * 应用程序列表
	 */
	GridView appGrid;

	/**
	 * Banner view whose timer must be stopped in onDestroy.
	 */
	private AdNoticeView adNoticeView;

	/**
	 * 删除下载记录及其文件
	 */
	private void deleteDownload(int id) {
		// Looks up the download record by id and deletes the file at its stored path if it exists.
		// The row is deleted only after the file step.
		DownloadDao dao = new DownloadDao(this);
		DownloadInfo info = dao.getById(id);
		File file = new File(info.filePath);
		if (file.exists()) {
			file.delete();
		}
		dao.deleteById(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ApplicationVar appVar = (ApplicationVar) getApplication();
		// 10001 is the request code used when a grid click opens LoginFormActivity. The result
		// code is not checked; the launch continues only if the login type is now above 0.
		if (requestCode == 10001) {
			if (appVar.getLoginType() > 0) {
				if (!currentApp.getAppType().equals("5")) {
					// A pending notice goes to the controller when the notice id is positive and
					// newer than the last shown one, and the preference keyed appId +
					// "ShowActivity4Notice" + noticeId has not been set false (it defaults to
					// true). For example, app "12" with notice 3 checks the key
					// "12ShowActivity4Notice3".
					if (currentApp.getNoticeId() > 0
							&& currentApp.getNoticeId() > currentApp.getLastShown()
							&& prefs.getBoolean(currentApp.getAppId() + "ShowActivity4Notice" + currentApp.getNoticeId(), true)) {
						launcher.launch(currentApp);
					} else {
						String currentAppId = currentApp.getAppId();
						SharedPreferences.Editor editor = prefs.edit();
						// Records the app as opened under its own id, then hides the new-badge on
						// its cached grid cell, which is looked up with the id converted to an
						// Integer.
						editor.putBoolean(currentAppId, true);
						editor.commit();
						View newAppView = (View) ApplicationVar.headerCache.get(Integer.valueOf(currentAppId));
						ImageView newImg = (ImageView) newAppView.findViewById(R.id.app_new_index_imgview);
						newImg.setVisibility(View.GONE);
						// Launch type "0" starts the app's own MainActivity in its package; for
						// example, package "a.b" targets "a.b.MainActivity". Any other type opens
						// the start URL in DroidHtml5.
						if (currentApp.getLaunchType().equals("0")) {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							ComponentName componentName = new ComponentName(currentApp.getPackageName(), currentApp.getPackageName() + ".MainActivity");
							Bundle extras = new Bundle();
							extras.putString("APPID", currentApp.getAppId());
							extras.putString("PRODUCTNO", appVar.getProductNo());
							extras.putString("LOCATION", appVar.getLocation());
							extras.putString("REALNAMESTATUS", appVar.getRealnameStatus());
							// The bind ids come from preferences and are empty strings when they
							// were never stored.
							extras.putString("BINDUSERID", prefs.getString("bind_userId", ""));
							extras.putString("BINDCHANNELID", prefs.getString("bind_channelId", ""));
							extras.putString("SIG", "");
							extras.putString("SESSIONKEY", appVar.getSessionKey());
							intent.putExtras(extras);
							intent.setComponent(componentName);
							startActivity(intent);
						} else {
							Intent intent = new Intent(this, DroidHtml5.class);
							Bundle bundle2 = new Bundle();
							bundle2.putString("STARTHTMLURL", currentApp.getStartUrl());
							bundle2.putString("APP_NAME", currentApp.getAppName());
							bundle2.putString("APPID", currentApp.getAppId());
							bundle2.putString("PRODUCTNO", appVar.getProductNo());
							bundle2.putString("LOCATION", appVar.getLocation());
							bundle2.putString("REALNAMESTATUS", appVar.getRealnameStatus());
							bundle2.putString("SIG", "");
							bundle2.putString("SESSIONKEY", appVar.getSessionKey());
							bundle2.putBoolean("DEVELOPE_IN_ASSETS", false);
							intent.putExtras(bundle2);
							startActivity(intent);
						}
					}
				} else if (currentApp.getAppType().equals("5")) {
					launcher.launch(currentApp);
				}
			}

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Uri uri = intent.getData();
			// Package broadcasts carry a URI such as "package:a.b", whose scheme-specific part is
			// the bare package name "a.b".
			String packageName = uri.getSchemeSpecificPart();
			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				// Installs only show a toast; the grid is not rebuilt here.
				Toast.makeText(IndexActivity.this, "应用成功安装，请返回后重新登录查看最新列表", Toast.LENGTH_LONG).show();
			} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
				// This uses the category list cached under "index", if there is one.
				ArrayList<AppCategory> categories = (ArrayList<AppCategory>) ApplicationVar.callbackCache.get("index");
				// With no cached category list, a removal is ignored.
				if (categories == null) {
					return;
				}
				Iterator<AppCategory> iterator = categories.iterator();
				AppCategory group = null;
				AppInfo appInfo = null;
				boolean found = false;
				// The inner break and the found flag together stop both loops, so group and
				// appInfo still point at the matching category and app when used below.
				while (iterator.hasNext() && !found) {
					group = (AppCategory) iterator.next();
					Iterator<AppInfo> iterator2 = group.getApplist().iterator();
					while (iterator2.hasNext()) {
						appInfo = (AppInfo) iterator2.next();
						if (appInfo.getPackageName() != null && appInfo.getPackageName().equals(packageName)) {
							found = true;
							break;
						}
					}
				}
				if (found) {
					// Passes the removed app's details to AppUninstallReceiver, which is started
					// as a service.
					Intent uninstallIntent = new Intent(IndexActivity.this, AppUninstallReceiver.class);
					uninstallIntent.putExtra("packageName", packageName);
					uninstallIntent.putExtra("groupName", group.getCategoryName());
					uninstallIntent.putExtra("appName", appInfo.getAppName());
					uninstallIntent.putExtra("serviceId", appInfo.getServiceId());
					uninstallIntent.putExtra("upgradeid", appInfo.getUpgradeid());
					uninstallIntent.putExtra("appId", appInfo.getAppId());
					startService(uninstallIntent);
				}
			}
		}
	};

	/**
	 * 删除文件的广播
	 */
	private BroadcastReceiver deleteFileReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.index_activity);
		serviceActive = false;

		// 检测当前显示器信息，调整应用显示方式
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		int heigth = display.getHeight();
		System.out.println("width = " + width + "; height = " + heigth);
		// Width 480 gives 4 columns and 12 per page; width 320 gives 3 columns, and page size 6
		// only at 320x480, otherwise pageSize keeps its earlier value; any other width gets 4 and
		// 12. DisplayConfig is static, so these values outlast this activity.
		switch (width) {
			case 480:
				DisplayConfig.columns = 4;
				DisplayConfig.pageSize = 12;
				break;
			case 320:
				DisplayConfig.columns = 3;
				if (heigth == 480) {
					DisplayConfig.pageSize = 6;
				}
				break;
			default:
				//使用默认数据
				DisplayConfig.columns = 4;
				DisplayConfig.pageSize = 12;
				break;
		}

		appVar = ((ApplicationVar) getApplication());
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		rootLayout = (LinearLayout) findViewById(R.id.index_activity_layout);
		appGrid = (GridView) findViewById(R.id.appviewflow);
		adNoticeView = (AdNoticeView) findViewById(R.id.ad_index_adview);
		FlowAdapter bannerAdapter = new FlowAdapter(this, adNoticeView);
		adNoticeView.setAdapter(bannerAdapter);

		// Must follow the width switch so the grid uses the chosen column count.
		appGrid.setNumColumns(DisplayConfig.columns);
		callbackAppCategory = null;
		// Either cached list may be missing; a null is passed through to both the controller and
		// the adapter.
		if (ApplicationVar.callbackCache.containsKey("index")) {
			callbackAppCategory = (ArrayList<AppCategory>) ApplicationVar.callbackCache.get("index");
		}
		ArrayList<AppCategory> forwardAppCategory = null;
		if (ApplicationVar.sessionCache.containsKey("index")) {
			forwardAppCategory = (ArrayList<AppCategory>) ApplicationVar.sessionCache.get("index");
		}

		launcher = new AppActionController(this, callbackAppCategory, forwardAppCategory);

		gridAdapter = new AppGridAdapter(this, callbackAppCategory, forwardAppCategory, appVar, appGrid);
		appGrid.setAdapter(gridAdapter);

		appGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each cell's tag holds its AppInfo; cells without one are ignored.
				currentApp = (AppInfo) view.getTag();
				if (currentApp == null) {
					return;
				}
				// Apps needing no login launch directly; otherwise, with login type 0, the login
				// form gets the app name and, if present, its logo as bytes, and the launch
				// resumes in onActivityResult.
				if (currentApp.getNeedLogin() == 0) {
					launcher.launch(currentApp);
				} else {
					if (appVar.getLoginType() == 0) {
						Intent loginFormIntent = new Intent(IndexActivity.this, LoginFormActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("APP_NAME", currentApp.getAppName());
						if (currentApp.getApplicationLogoImg() != null) {
							bundle.putByteArray("APP_LOGO", Utility.bitmap2Bytes(currentApp.getApplicationLogoImg()));
						}
						loginFormIntent.putExtras(bundle);
						startActivityForResult(loginFormIntent, 10001);
					} else {
						launcher.launch(currentApp);
					}
				}
			}
		});
		// 判断是否需要启动service
		if (forwardAppCategory != null && forwardAppCategory.size() > 0) {
			// Starts MyService at most once, for the first category whose running count equals its
			// total count. For example, with categories at 2/3 and 4/4, the second one starts it.
			for (int i = 0; i < forwardAppCategory.size(); i++) {
				if (forwardAppCategory.get(i).getRunningCount() == forwardAppCategory.get(i).getTotalCount()) {
					serviceActive = true;
					serviceIntent = new Intent(IndexActivity.this, MyService.class);
					serviceIntent.putExtra("isClickApp", false);
					startService(serviceIntent);
					break;
				}

			}
		}
		IntentFilter packageIntentFilter = new IntentFilter();
		packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packageIntentFilter.addAction("android.intent.action.PACKAGE_PACKAGE_REPLACED");
		// Package broadcasts carry a "package:" URI, and a filter without this data scheme would
		// not match them.
		packageIntentFilter.addDataScheme("package");
		registerReceiver(packageReceiver, packageIntentFilter);
		IntentFilter deleteFileIntentFilter = new IntentFilter();
		deleteFileIntentFilter.addAction("bestpay_action_delete_file");
		registerReceiver(deleteFileReceiver, deleteFileIntentFilter);
		c.a().b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Moves focus from the root layout to the grid each time the screen returns.
		rootLayout.clearFocus();
		appGrid.requestFocus();
	}

	@Override
	protected void onDestroy() {
		// Stops the banner timer and unregisters both receivers that onCreate registered before
		// the service and controller are reset.
		adNoticeView.stopTimer();
		unregisterReceiver(packageReceiver);
		unregisterReceiver(deleteFileReceiver);
		if (serviceIntent != null) {
			stopService(serviceIntent);
			serviceActive = false;
			serviceIntent = null;
		}
		c.a().a(AppActionController.class);
		c.a().c(this);
		// Returns the controller to state 0 when the screen goes away.
		launcher.setState(0);
		super.onDestroy();
	}

	/**
	 * Created in onCreate and used by the grid click handler, onActivityResult and
	 * onEventMainThread.
	 */
	AppActionController launcher;
	AppGridAdapter gridAdapter;
	ArrayList<AppCategory> callbackAppCategory;

	/**
	 * 安装应用后对界面的刷新
	 *
	 * @param launcher
	 */
	public void onEventMainThread(final AppActionController launcher) {
		// An empty or null message carries nothing to show, so the event is dropped.
		if (launcher.getMessage() == null || launcher.getMessage().equals("")) {
			return;
		}
		System.out.println("IndexActivity监听Publisher通知Subscriber接受粘滞性事件");
		Handler handler = new Handler();
		// Runs 300 ms later on this thread's handler and reads the controller's state at that
		// time, not at the moment of the event.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String message = launcher.getMessage();
				// The message is the key of a cached grid cell; cells that are not cached are
				// skipped.
				View headerView = (View) ApplicationVar.headerCache.get(message);
				if (headerView != null) {
					MarqueeTextView nameText = (MarqueeTextView) headerView.findViewById(R.id.app_name);
					ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.install_progressBar);
					// After a successful install, hides the new-badge on the cell for the current
					// app id, refreshes the grid and shows a toast.
					if (launcher.getState() == AppActionController.INSTALL_SUCCESS) {
						message = launcher.getCurrentAppInfo().getAppId();
						View newAppView = (View) ApplicationVar.headerCache.get(message);
						ImageView newImg = (ImageView) newAppView.findViewById(R.id.app_new_index_imgview);
						if (newImg.getVisibility() == View.VISIBLE) {
							newImg.setVisibility(View.GONE);
						}
						gridAdapter.notifyDataSetChanged();
						Toast.makeText(IndexActivity.this, "应用下载成功", Toast.LENGTH_SHORT).show();
					}
					// State 0 resets both cell tags to 0, restores the name colour and text, and
					// hides the progress bar.
					if (launcher.getState() == 0) {
						headerView.setTag(R.id.download_state_layout, 0);
						headerView.setTag(R.id.apk_download_tag, 0);
						nameText.setTextColor(getResources().getColor(R.color.appname_text_color));
						nameText.setText(launcher.getCurrentAppInfo().getAppName());
						if (progressBar.getVisibility() == View.VISIBLE) {
							progressBar.setVisibility(View.GONE);
						}
					} else if (launcher.getState() == AppActionController.DOWNLOAD_STATE) {
						progressBar.setMax(launcher.getMax());
						progressBar.setProgress(launcher.getProgress());
					}
				}
			}
		}, 300);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key without calling the superclass; all other keys get the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
	}
}
