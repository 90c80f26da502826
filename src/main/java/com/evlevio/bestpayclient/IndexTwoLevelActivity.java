/*
 * Shows a grid of apps for one second-level category, or for the "more" group, and launches the
 * chosen app after login. onCreate reads the screen's mode and ids from the intent. onPostCreate
 * first rebuilds the shared static caches on ApplicationVar when they are empty. It restores the
 * app, usage and class lists from saved JSON, builds one pending download entry per app, groups
 * apps into categories, and splits apps and categories into "index" and "more" lists. initGridView
 * must run after that, because it reads those caches to build the controller and adapter and to
 * register the package and delete-file receivers. onActivityResult handles the login result by
 * showing a notice or starting the current app.
 */
package com.evlevio.bestpayclient;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.ApkInfo;
import com.evlevio.bestpayclient.bean.AppCategory;
import com.evlevio.bestpayclient.bean.AppClassInfo;
import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.bean.AppUseInfo;
import com.evlevio.bestpayclient.bean.RequestQueueBean;
import com.evlevio.bestpayclient.control.AppItemController;
import com.evlevio.bestpayclient.control.MyService;
import com.evlevio.bestpayclient.db.DownloadDao;
import com.evlevio.bestpayclient.db.DownloadRecord;
import com.evlevio.bestpayclient.html.DroidHtml5;
import com.evlevio.bestpayclient.util.AppUtil;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.DisplayConfig;
import com.evlevio.bestpayclient.view.AppGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 二级应用分类页面
public class IndexTwoLevelActivity extends BaseActivity implements OnItemClickListener {

	/**
	 * Built in initGridView over the same list objects as appController, so a clicked grid
	 * position refers to the same item in both.
	 */
	private AppGridAdapter gridAdapter;

	/**
	 * Either "more" or "index"; any other value, including null from a missing extra, leaves the
	 * grid without an adapter and appController null.
	 */
	private String twoLevelType = "";
	/**
	 * Key into ApplicationVar.paramCache in "index" mode, and the id passed to addClassActivity
	 * and removeClassActivity; -1 when absent.
	 */
	private int classId = -1;
	/**
	 * Passed to clickItem and sent to MyService as moreAppId; -1 means no id, and the service is
	 * then not notified.
	 */
	private int appId = -1;
	private String className = "";

	GridView gridView;
	private AppItemController appController;

	private TextView titleView;

	/**
	 * The apps shown in the grid; secondaryList holds categories in "more" mode and is null in
	 * "index" mode.
	 */
	ArrayList primaryList;
	private ArrayList secondaryList;

	/**
	 * Assigned only in initGridView, just before the receivers are registered; onDestroy treats
	 * non-null as proof that they were registered.
	 */
	private ApplicationVar appVar;

	/**
	 * 接收application安装广播
	 */
	private BroadcastReceiver packageReceiver = new IndexTwoLevelPackageReceiver(this);

	/**
	 * 接收删除文件广播
	 */
	private BroadcastReceiver deleteFileReceiver = new IndexTwoLevelDeleteReceiver(this);

	/**
	 * Returns the installed versionName, or an empty string when the package is not installed,
	 * because NameNotFoundException is swallowed.
	 */
	private String getAppVersion(String packageName) {
		String version = "";
		try {
			// ---get the package info---
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			version = pi.versionName.toString();
		} catch (NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * 删除已下载的文件及其下载记录
	 */
	static void deleteDownloadFile(IndexTwoLevelActivity activity, int downloadId) {
		// Looks up the record first because the file path comes from it, then deletes the file if
		// present and the record in every case.
		DownloadDao downloadDao = new DownloadDao(activity);
		DownloadRecord downloadRecord = downloadDao.query(downloadId);
		File file = new File(downloadRecord.filePath);
		if (file.exists()) {
			file.delete();
		}
		downloadDao.delete(downloadId);
	}

	private void initGridView() {

		// The title is replaced only for a non-empty class name; otherwise the layout's text
		// stays.
		if (className != null && !"".equals(className)) {
			titleView.setText(className);
		}

		// Registers this screen with BaseActivity under classId; onDestroy undoes it with
		// removeClassActivity.
		addClassActivity(classId, this);
		appVar = (ApplicationVar) getApplication();
		gridView.setNumColumns(DisplayConfig.gridColumns);

		// In "more" mode, apps come from callbackCache and categories from sessionCache under
		// "more", both filled in onPostCreate; either may be absent and stay null.
		if ("more".equals(twoLevelType)) {

			primaryList = null;
			if (ApplicationVar.callbackCache.containsKey("more")) {
				primaryList = (ArrayList) ApplicationVar.callbackCache.get("more");
			}
			secondaryList = null;
			if (ApplicationVar.sessionCache.containsKey("more")) {
				secondaryList = (ArrayList) ApplicationVar.sessionCache.get("more");
			}

			// Sorting uses the elements' natural ordering and is skipped for null or empty lists.
			if (primaryList != null && primaryList.size() > 0) {
				Collections.sort(primaryList);
			}
			if (secondaryList != null && secondaryList.size() > 0) {
				Collections.sort(secondaryList);
			}

			appController = new AppItemController(this, primaryList, secondaryList);

			gridAdapter = new AppGridAdapter(this, primaryList, secondaryList, appVar, gridView);

			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(this);

		} else if ("index".equals(twoLevelType)) {

			// In "index" mode only level-2 apps of the category are kept; a category holding apps
			// of levels 0, 2 and 2 yields two grid items.
			ArrayList appList = ((AppCategory) ApplicationVar.paramCache.get(classId)).getApps();

			primaryList = new ArrayList();
			for (int i = 0; i < appList.size(); i++) {
				AppInfo item = (AppInfo) appList.get(i);
				if (item.getLevel() == 2) {
					primaryList.add(item);
				}
			}
			if (primaryList != null && primaryList.size() > 0) {
				Collections.sort(primaryList);
			}

			appController = new AppItemController(this, primaryList, null);

			gridAdapter = new AppGridAdapter(this, primaryList, null, appVar, gridView);

			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(this);
		}

		// ---intent filter for package install/uninstall---
		IntentFilter filter = new IntentFilter();
		// Install, remove and replace broadcasts are all handled by the same packageReceiver.
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		// Package broadcasts carry package: URIs, so without this data scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		// The delete-file receiver registered next listens for the custom
		// "bestpay_action_delete_file" action.
		registerReceiver(packageReceiver, filter);

		// 删除文件广播
		registerReceiver(deleteFileReceiver, new IntentFilter(
				"bestpay_action_delete_file"));
	}

	/**
	 * Only request code 10001 is handled, and only when the login status is positive after the
	 * result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);


		if (requestCode == 10001) {

			if (appVar.getLoginStatus() > 0) {

				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

				// Acts on the app held in the static IndexActivity.currentApp.
				AppInfo appInfo = IndexActivity.currentApp;

				// An update state other than "5" leads to the notice check or a launch; state "5"
				// goes straight to handleNotice.
				if (!appInfo.getUpdateState().equals("5")) {

					// APP有公告并且未读
					if (appInfo.getNoticeTime() > 0 && appInfo.getNoticeTime() > appInfo.getNoticeReadTime()
							&& preferences.getBoolean(appInfo.getAppId() + "ShowActivity4Notice" + appInfo.getNoticeTime(), true)) {

						// Reached when the notice time is positive, newer than the read time, and
						// the per-notice preference is still true. For app "12" with notice time
						// 1000, the key is "12ShowActivity4Notice1000", so each new notice time
						// starts from the default true.
						appController.handleNotice(appInfo);
					} else {
						String appID = appInfo.getAppId();

						// Marks the app as seen; onPostCreate reads this same key, with default
						// false, to decide the red new flags.
						Editor editor = preferences.edit();
						editor.putBoolean(appID, true);
						editor.commit();

						// headerCache is keyed by the numeric app id, so the string id is parsed
						// here.
						View item = (View) ApplicationVar.headerCache.get(Integer.valueOf(appID));
						ImageView imageView = (ImageView) item.findViewById(R.id.app_new_index_imgview);
						// 如果有现实new图标，把这个图标清除掉
						// 通知给消息接收服务点击了这个应用
						if (IndexActivity.serviceActive && imageView.getVisibility() == View.VISIBLE && appId != -1) {
							// The service is told of the click only when it is active, the new
							// icon is visible, and appId is not -1.
							Intent service = new Intent(this, MyService.class);
							service.putExtra("isClickApp", true);
							service.putExtra("moreAppId", appId);
							startService(service);
						}

						if ("index".equals(twoLevelType)) {
							Handler handler = ((AppCategory) ApplicationVar.paramCache.get(appInfo.getClassId())).getHandler();

							if (handler != null && imageView.getVisibility() == View.VISIBLE) {
								handler.sendEmptyMessage(14031715);
							}
						}
						// Hidden only after the checks above, since they test whether the icon was
						// visible.
						imageView.setVisibility(View.GONE);

						// FileType "0" starts a native app; every other type opens the HTML5
						// screen at the app's start URL.
						if (appInfo.getFileType().equals("0")) {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							// The target activity is the package name plus ".MainActivity";
							// package "a.b" gives "a.b.MainActivity".
							ComponentName cn = new ComponentName(appInfo.getPackageName(), appInfo.getPackageName() + ".MainActivity");
							Bundle bundle = new Bundle();

							bundle.putString("APPID", appInfo.getAppId());
							bundle.putString("PRODUCTNO", appVar.getProductNo());// 手机号码
							bundle.putString("LOCATION", appVar.getLocation());// 位置
							bundle.putString("REALNAMESTATUS", appVar.getRealNameStatus()); // 实名状态
							// Bind ids fall back to empty strings when they were never stored.
							bundle.putString("BINDUSERID", preferences.getString("bind_userId", ""));
							bundle.putString("BINDCHANNELID", preferences.getString("bind_channelId", ""));
							bundle.putString("SIG", "");
							bundle.putString("SESSIONKEY", appVar.getSessionKey());

							intent.putExtras(bundle);
							intent.setComponent(cn);
							startActivity(intent);
						} else {
							// DEVELOPE_IN_ASSETS is false, and STARTHTMLURL gives the page to
							// load.
							Intent intent = new Intent(this, DroidHtml5.class);
							Bundle bundle = new Bundle();
							bundle.putString("STARTHTMLURL", appInfo.getStartHtmlUrl());
							bundle.putString("APP_NAME", appInfo.getName());
							bundle.putString("APPID", appInfo.getAppId());
							bundle.putString("PRODUCTNO", appVar.getProductNo()); // 手机号码
							bundle.putString("LOCATION", appVar.getLocation()); // 位置
							bundle.putString("REALNAMESTATUS", appVar.getRealNameStatus()); // 实名状态
							bundle.putString("SIG", "");
							bundle.putString("SESSIONKEY", appVar.getSessionKey());
							bundle.putBoolean("DEVELOPE_IN_ASSETS", false);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				} else {

					if (appInfo.getUpdateState().equals("5")) {
						// Update state "5" shows notice handling instead of launching the app.
						appController.handleNotice(appInfo);
					}
				}
			}
		}
	}

	/**
	 * Reads the mode and ids from the extras; with no extras the screen finishes at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.index_two_level_activity);

		gridView = (GridView) findViewById(R.id.twolevelgridview);
		titleView = (TextView) findViewById(R.id.top_bar_txt_view);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// getString returns null for a missing key, which then matches neither mode in
			// initGridView.
			twoLevelType = bundle.getString("twolevel");
			appId = bundle.getInt("twolevelappid", -1);
			classId = bundle.getInt("twolevelclassid", -1);
			className = bundle.getString("twolevelclassname");
		} else {
			finish();
		}
	}

	/**
	 * appController.release and removeClassActivity undo the setup done in initGridView.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (appVar != null) {
			unregisterReceiver(packageReceiver);
			unregisterReceiver(deleteFileReceiver);
		}

		if (appController != null) {
			appController.release(1);
		}
		removeClassActivity(classId);
	}

	/**
	 * The position indexes the lists shared with appController, and appId is passed so the
	 * controller knows the owning "more" entry.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		appController.clickItem(position, appId);
	}

	/**
	 * Fills the static caches only where they are empty, then calls initGridView last, because
	 * that method reads them.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		ApplicationVar appVar = (ApplicationVar) getApplication();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		HashMap pendingRequests = ApplicationVar.pendingRequests;

		// When the application holds no app list, it is rebuilt from the "AppAndActivity"
		// preferences, but only if the apps, uses and classes strings are all non-empty.
		if (appVar.getAppList() == null) {

			appVar = (ApplicationVar) getApplication();
			SharedPreferences appInfoPreferences = getSharedPreferences("AppAndActivity", 0);
			SharedPreferences appNoticePreferences = getSharedPreferences("appNoticeTime",
					0);

			String Apps = appInfoPreferences.getString("apps", "");
			String AppUses = appInfoPreferences.getString("appUses", "");
			String Classes = appInfoPreferences.getString("classes", "");
			// The stored page number, default 0, is copied into the static pushMessageAction.
			int pushMessageAction = appInfoPreferences.getInt("now_page", 0);

			if (ApplicationVar.pushMessageAction != pushMessageAction) {
				ApplicationVar.pushMessageAction = pushMessageAction;
			}

			if (!Apps.equals("") && !AppUses.equals("") && !Classes.equals("")) {

				JSONArray AppsArray;
				JSONArray AppUsesArray;

				try {

					AppsArray = new JSONArray(Apps);
					AppUsesArray = new JSONArray(AppUses);

					ArrayList indexItemArrayList = new ArrayList();
					ArrayList appUseArrayList = new ArrayList();

					for (int i = 0; i < AppsArray.length(); i++) {
						JSONObject item = AppsArray.getJSONObject(i);
						AppInfo appInfo = new AppInfo();

						// getString throws JSONException for any missing key; the catch below then
						// finishes the screen before initGridView runs.
						appInfo.setAppId(item.getString("AppID"));
						appInfo.setAppKeystore(item.getString("APPKEYSTORE"));
						appInfo.setPackageName(item.getString("AppPackageName"));
						appInfo.setIconNote(item.getString("IconNote"));
						appInfo.setIconTime(item.getString("IconTime"));
						appInfo.setIconUrl(item.getString("IconUrl"));
						appInfo.setName(item.getString("Name"));
						appInfo.setNewestApkVersion(item.getString("Newestapkver"));
						appInfo.setNewFlag(item.getString("NewFlag"));
						appInfo.setPackageState(item.getString("PackageState"));
						appInfo.setProvider(item.getString("Provider"));
						appInfo.setUrl(item.getString("Url"));
						appInfo.setValidApkVersion(item.getString("Validapkver"));
						appInfo.setVersion(item.getString("Version"));
						appInfo.setVersionNote(item.getString("VersionNote"));
						appInfo.setFileSize(item.getString("FileSize"));
						appInfo.setCheckMd5(item.getString("CHECKMD5"));
						appInfo.setFileType(item.getString("FileType"));
						// Class id, level and recommended flag are stored as strings and parsed
						// with Integer.valueOf, so they must be decimal text.
						appInfo.setClassId(Integer.valueOf(item.getString("APPCLASS_ID")));
						appInfo.setClassName(item.getString("APPCLASS_NAME"));
						appInfo.setLevel(Integer.valueOf(item.getString("APP_LEVEL")));
						appInfo.setRecommended(Integer.valueOf(item.getString("APP_RECOMMENDED")));

						// 公告日期及读取时间
						appInfo.setNoticeTime(Long.valueOf(item.getString("APP_NOTICE_TIME")));
						// The notice read time comes from the "appNoticeTime" preferences keyed by
						// AppID, and is 0 if the notice was never read.
						appInfo.setNoticeReadTime(appNoticePreferences.getLong(item.getString("AppID"), 0));

						appInfo.setStartHtmlUrl(item.getString("StartHtmlURL"));

						boolean isExistPackage = AppUtil.isPackageInstalled(appInfo.getPackageName(),
								this);

						boolean isExistApk = AppUtil.isApkExists(
								appInfo.getName());

						// "0.0.0" stands in for the installed version when the package is absent;
						// AppUtil.getUpdateState compares it with the downloaded APK's version and
						// the newest version.
						String versionCode = "0.0.0";
						if (isExistPackage) {
							versionCode = getAppVersion(appInfo.getPackageName());
						}

						ApkInfo osInfo = new ApkInfo();
						if (isExistApk) {
							osInfo = AppUtil.getApkInfo(appInfo.getName());
						}
						appInfo.setUpdateState(AppUtil.getUpdateState(versionCode, osInfo.versionName,
								appInfo.getNewestApkVersion()));
						// 更新apk状态,true：apk存在或应用已安装。false:什么都没有
						if (isExistPackage || isExistApk) {
							// Available means installed or with a downloaded APK present.
							appInfo.setApkAvailable(true);
						} else {
							appInfo.setApkAvailable(false);
						}

						indexItemArrayList.add(appInfo);
					}

					for (int i = 0; i < AppUsesArray.length(); i++) {
						JSONObject jsonObj = AppUsesArray.getJSONObject(i);
						AppUseInfo useAppInfo = new AppUseInfo();
						useAppInfo.setAppId(jsonObj.getString("AppId"));
						useAppInfo.setPackageName(jsonObj.getString("AppPackname"));
						useAppInfo.setUseCount(jsonObj.getInt("AppUseCount"));
						useAppInfo.setDownloaded(jsonObj.getBoolean("isDown"));
						appUseArrayList.add(useAppInfo);
					}

					ArrayList classAppList = new ArrayList();

					JSONArray categoryArray = new JSONArray(Classes);
					for (int i = 0; i < categoryArray.length(); i++) {
						JSONObject jsonObj = categoryArray.getJSONObject(i);

						AppClassInfo categoryInfo = new AppClassInfo();
						categoryInfo.setClassId(jsonObj.getInt("APPCLASS_ID"));
						categoryInfo.setClassName(jsonObj.getString("APPCLASS_NAME"));
						categoryInfo.setUrl(jsonObj.getString("URL"));
						categoryInfo.setLevel(jsonObj.getInt("APPCLASS_LEVEL"));
						categoryInfo.setRecommend(jsonObj.getInt("RECOMMEND"));

						categoryInfo.setImageDate(jsonObj.getString("IMG_DATE"));
						classAppList.add(categoryInfo);
					}

					// All three lists are stored only after every array has parsed, so a parse
					// failure leaves the application's lists unchanged.
					appVar.setAppList(indexItemArrayList);
					appVar.setAppUseList(appUseArrayList);
					appVar.setClassList(classAppList);

				} catch (JSONException e) {
					e.printStackTrace();
					finish();
					return;
				}
			}
		}

		// One request entry per app is built only when pendingRequests is empty, keyed by the
		// numeric app id; maxId keeps the largest id for category ordering.
		ArrayList indexItemArrayList = appVar.getAppList();
		int maxId = 0;
		if (pendingRequests.size() <= 0) {

			int sequence = 0;
			DownloadRecord downloadRecord;
			RequestQueueBean queueData;
			DownloadDao downloadMgr = new DownloadDao(this);
			ArrayList downloadItems = (ArrayList) downloadMgr.queryAll();

			for (int i = 0; i < indexItemArrayList.size(); i++) {

				AppInfo curAppInfo = (AppInfo) indexItemArrayList.get(i);
				sequence = Integer.valueOf(curAppInfo.getAppId());

				if (sequence > maxId) {
					maxId = sequence;
				}
				queueData = new RequestQueueBean();
				queueData.appId = sequence;
				queueData.packageName = curAppInfo.getPackageName();
				queueData.apkAvailable = false;
				if (curAppInfo.isApkAvailable()) {
					queueData.apkAvailable = true;
				}
				queueData.provider = curAppInfo.getProvider();
				queueData.name = curAppInfo.getName();
				queueData.iconUrl = curAppInfo.getIconUrl();
				queueData.newestApkVersion = curAppInfo.getNewestApkVersion();
				queueData.url = curAppInfo.getUrl();
				queueData.fileSize = Integer.valueOf(curAppInfo.getFileSize());
				queueData.originalFileSize = Integer.valueOf(curAppInfo.getFileSize());
				// State 201 is the default when the app has no stored download record.
				queueData.state = 201;
				queueData.versionNote = curAppInfo.getVersionNote();
				queueData.version = curAppInfo.getVersion();
				queueData.fileType = curAppInfo.getFileType();

				// Only the first download record with the same app id is merged; its fileSize
				// replaces the app's size only when positive.
				for (int j = 0; j < downloadItems.size(); j++) {
					downloadRecord = (DownloadRecord) downloadItems.get(j);

					if (downloadRecord.appId == sequence) {
						queueData.filePath = downloadRecord.filePath;
						queueData.completeSize = downloadRecord.completeSize;
						if (downloadRecord.fileSize > 0) {
							queueData.fileSize = downloadRecord.fileSize;
						}
						queueData.state = downloadRecord.state;
						// A state-4 record with 500 of 1000 bytes becomes state 2; a record with
						// 1000 of 1000 becomes state 1, since the equality check runs last and
						// overrides the others.
						if (downloadRecord.state == 4 && downloadRecord.completeSize < downloadRecord.fileSize) {
							queueData.state = 2;
						}
						if (downloadRecord.completeSize == downloadRecord.fileSize) {
							queueData.state = 1;
						}
						break;
					}
				}

				// When the listed version equals the newest version, state 6 overrides any record
				// state and the download record is deleted.
				if (queueData.version.equals(queueData.newestApkVersion)) {
					queueData.state = 6;
					downloadMgr.delete(sequence);
				}
				pendingRequests.put(sequence, queueData);
			}
		}

		// Categories are rebuilt only when paramCache exists and is empty; a null paramCache skips
		// this whole block.
		if (ApplicationVar.paramCache != null && ApplicationVar.paramCache.size() <= 0) {

			int objKey = 0;
			String className = "";
			String flag = "0";
			AppCategory category;

			for (int j = 0; j < indexItemArrayList.size(); j++) {

				// Apps are grouped by class id. A category gets new flag "1" when any level-2 app
				// in it has NewFlag "1" and has not been marked seen. For an existing category the
				// flag is only ever raised to "1" here, never reset.
				objKey = ((AppInfo) indexItemArrayList.get(j)).getClassId();
				className = ((AppInfo) indexItemArrayList.get(j)).getClassName();
				flag = ((AppInfo) indexItemArrayList.get(j)).getNewFlag();

				if (ApplicationVar.paramCache.containsKey(objKey)) {

					category = (AppCategory) ApplicationVar.paramCache.get(objKey);

					// flag=1 红点未识别
					if (flag.equals("1")) {

						// 是否新增加应用查看过
						boolean isRedated = preferences.getBoolean(((AppInfo) indexItemArrayList.get(j)).getAppId(),
								false);

						if (!isRedated) {
							if (((AppInfo) indexItemArrayList.get(j)).getLevel() == 2) {
								category.setNewFlag(flag);
							}
						}
					}
					category.getApps().add((AppInfo) indexItemArrayList.get(j));
				} else {

					category = new AppCategory();
					category.setClassId(objKey);
					category.setClassName(className);

					if (flag.equals("1")) {
						boolean isRedated = preferences.getBoolean(((AppInfo) indexItemArrayList.get(j)).getAppId(),
								false);
						if (!isRedated) {
							if (((AppInfo) indexItemArrayList.get(j)).getLevel() == 2) {
								category.setNewFlag("1");
							} else {
								category.setNewFlag("0");
							}
						} else {
							category.setNewFlag("0");
						}
					} else {
						category.setNewFlag("0");
					}

					ArrayList<AppInfo> list = new ArrayList();
					list.add((AppInfo) indexItemArrayList.get(j));
					category.setApps(list);

					ApplicationVar.paramCache.put(objKey, category);
				}
			}

			if (ApplicationVar.callbackCache.size() > 0) {
				// The index and more caches are cleared so they are rebuilt from the new
				// categories below.
				ApplicationVar.callbackCache.clear();
			}
			if (ApplicationVar.sessionCache.size() > 0) {
				ApplicationVar.sessionCache.clear();
			}

			int tabId = 0;
			int maxOrder = 0;
			for (Iterator<Integer> it = ApplicationVar.paramCache.keySet().iterator(); it.hasNext();) {
				tabId = it.next();
				category = (AppCategory) ApplicationVar.paramCache.get(tabId);
				tabId = category.getClassId();
				// Order is class id plus maxId plus one, so every category order lies above every
				// app id; with maxId 40 and class 3 the order is 44.
				tabId = tabId + maxId + 1;
				category.setOrder(tabId);

				if (tabId > maxOrder) {
					maxOrder = tabId;
				}
			}

			ArrayList categoryItems = appVar.getClassList();
			ArrayList indexAppArrayList = new ArrayList<AppInfo>();
			ArrayList moreAppArrayList = new ArrayList<AppInfo>();

			ArrayList indexCategoryArrayList = new ArrayList<AppCategory>();
			ArrayList moreCategoryArrayList = new ArrayList<AppCategory>();

			String moreCategoryFlag = "0";

			// Level-0 apps go to the index list and level-1 apps to the more list. Level-2 apps
			// place their category on the index or in more, according to the class level in the
			// class list.
			for (AppInfo appInfo2 : (ArrayList<AppInfo>) indexItemArrayList) {

				int appLevel = appInfo2.getLevel();

				if (appLevel == 0) {
					indexAppArrayList.add(appInfo2);
				} else if (appLevel == 1) {

					if (appInfo2.getNewFlag().equals("1")) {

						// An unseen new level-1 app raises the red flag for the synthetic more
						// category.
						boolean isRedated = preferences.getBoolean(appInfo2.getAppId() + "", false);

						if (!isRedated) {
							moreCategoryFlag = "1";
						}
					}
					moreAppArrayList.add(appInfo2);
				} else if (appLevel == 2) {
					int categoryId = appInfo2.getClassId();

					if (categoryItems != null && categoryItems.size() > 0) {
						boolean isExistItems = false;
						for (AppClassInfo categoryInfo : (ArrayList<AppClassInfo>) categoryItems) {
							if (categoryId == categoryInfo.getClassId()) {

								// A class level of 0 puts the category on the index page; any
								// other level puts it under more. Each category is added once,
								// with URL, recommend value and image date copied from the class
								// info.
								if (categoryInfo.getLevel() == 0) {

									isExistItems = false;
									for (int k = 0; k < indexCategoryArrayList.size(); k++) {
										if (((AppCategory) indexCategoryArrayList.get(k)).getClassId() == categoryId) {
											isExistItems = true;
											break;
										}
									}

									if (!isExistItems) {
										category = (AppCategory) ApplicationVar.paramCache.get(categoryId);
										category.setUrl(categoryInfo.getUrl());
										category.setRecommend(categoryInfo.getRecommend());
										category.setImageDate(categoryInfo.getImageDate());

										indexCategoryArrayList.add(category);
									}
									// Stops at the first class entry with this id.
									break;
								} else {

									category = (AppCategory) ApplicationVar.paramCache.get(categoryId);
									// A more-side category carrying a new flag also raises the
									// more flag.
									if (category.getNewFlag().equals("1")) {
										moreCategoryFlag = "1";
									}

									isExistItems = false;
									for (int m = 0; m < moreCategoryArrayList.size(); m++) {
										if (((AppCategory) moreCategoryArrayList.get(m)).getClassId() == categoryId) {
											isExistItems = true;
											break;
										}
									}

									if (!isExistItems) {
										category = (AppCategory) ApplicationVar.paramCache.get(categoryId);
										category.setUrl(categoryInfo.getUrl());
										category.setRecommend(categoryInfo.getRecommend());
										category.setImageDate(categoryInfo.getImageDate());

										moreCategoryArrayList.add(category);
									}
									break;
								}
							}
						}
					}
				}
			}

			if (indexAppArrayList.size() > 0) {
				Collections.sort(indexAppArrayList);
				// The sorted level-0 apps are cached under "index" only when there are any.
				ApplicationVar.callbackCache.put("index", indexAppArrayList);
			}

			if (indexCategoryArrayList.size() > 0) {
				Collections.sort(indexCategoryArrayList);
			}

			if (moreAppArrayList.size() > 0 || moreCategoryArrayList.size() > 0) {

				if (moreAppArrayList.size() > 0) {
					ApplicationVar.callbackCache.put("more", moreAppArrayList);
				}
				if (moreCategoryArrayList.size() > 0) {
					ApplicationVar.sessionCache.put("more", moreCategoryArrayList);
				}

				category = new AppCategory();
				category.setOrder(maxOrder + 1);
				category.setClassId(maxOrder + 1);
				category.setLevel(0);
				category.setClassName("更多");

				if (moreCategoryFlag.equals("1")) {
					category.setNewFlag("1");
				} else {
					category.setNewFlag("0");
				}
				category.setUrl("");
				category.setImageDate("");
				indexCategoryArrayList.add(category);
			}

			if (indexCategoryArrayList.size() > 0) {
				// The index categories, including any "更多" entry, are cached under "index" for the
				// first-level screen.
				ApplicationVar.sessionCache.put("index", indexCategoryArrayList);
			}
		}

		// Runs after the caches above are filled, since initGridView reads callbackCache,
		// sessionCache and paramCache.
		initGridView();
	}

	/**
	 * Android calls this before onPostCreate, so the restored mode and ids are in place when
	 * initGridView runs.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		twoLevelType = savedInstanceState.getString("twolevel");
		appId = savedInstanceState.getInt("twolevelappid", -1);
		classId = savedInstanceState.getInt("twolevelclassid", -1);
		className = savedInstanceState.getString("twolevelclassname");
	}

	/**
	 * Saves the four values under the same keys as the launch extras, so restoring mirrors
	 * onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("twolevel", twoLevelType);
		outState.putString("twolevelclassname", className);
		outState.putInt("twolevelappid", appId);
		outState.putInt("twolevelclassid", classId);
	}
}
