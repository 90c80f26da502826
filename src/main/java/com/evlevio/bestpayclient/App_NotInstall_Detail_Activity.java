/*
 * Shows the details of an app that is not installed, or is installed with an update offered, and
 * drives its download, resume, install or uninstall from one action button. The screen's behaviour
 * hangs on stateCode: 201 not downloaded, 4 downloading, 2 paused, 1 downloaded, 801 part failed,
 * 901 checksum failed, 8004 installed. onCreate reads the intent extras and registers the package
 * receiver. onResume picks the state either from the local download record, read through
 * AppDbHelper, or by starting the network detail request. onClick starts DownloadTask threads and
 * writes the record through the content resolver, while a ProgressObserver on the record's URI
 * tracks changes. refreshProgress re-reads the record to move the progress bar and switch state.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.bean.AppInfo;
import com.evlevio.bestpayclient.db.AppDbHelper;
import com.evlevio.bestpayclient.db.DownloadRecord;
import com.evlevio.bestpayclient.download.DownloadTask;
import com.evlevio.bestpayclient.util.AppUtils;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.StorageUtils;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情界面
 */
public class App_NotInstall_Detail_Activity extends Activity implements View.OnClickListener {
	ImageView iconView;
	private TextView appNameView;
	private TextView providerView;
	private TextView typeView;
	private TextView sizeView;
	private TextView downloadCountView;
	private TextView uploadTimeView;
	private TextView versionView; //版本
	private TextView introView;
	private ImageView image1View;
	private ImageView image2View;
	private ImageView image3View;
	private ImageView image4View;
	private ProgressBar progressBar;
	TextView failTextView;
	Button actionButton;
	Button deleteButton;
	private LinearLayout layout;
	private String appName;
	private String version;
	private String provider;
	private String introduction;
	private String uploadTime;
	private String iconUrl;
	private String downloadUrl;
	private String imageUrl;
	private int classId;
	private String className;
	private int fileSize;
	private String signMd5;
	/**
	 * Key of this app's download record and of its content URI; also used as the name of each
	 * download thread.
	 */
	int appId;
	String packageName;
	/**
	 * Compared with "downmanage" to decide whether the delete button is shown, so it must be
	 * non-null when a download is finished.
	 */
	private String whereFrom;
	/**
	 * When true, an installed package is still treated as downloadable, and state 201 is labelled
	 * as an update.
	 */
	private boolean updateFlag;
	// 是否应该监听数据库变化并且更新界面	
	private boolean observerRegistered;
	// 下载状态变化数据库变化监听者	
	private ProgressObserver progressObserver;
	// 加载网络请求任务
	private AsyncTask loadTask;
	// 缓存图标文件名
	private String iconFileName;
	/**
	 * State used when the package is installed and no update is wanted; the action button then
	 * starts the system uninstall.
	 */
	private final int stateUninstall = 8004;
	private String discount;
	// 当前应用所处状态
	int stateCode;
	/**
	 * 等待对话框
	 */
	private final int waitingDialogId = 101;
	/**
	 * 消息提示对话框
	 */
	private final int confirmDialogId = 105;
	/**
	 * 消息确认对话框
	 */
	private final int sureDialogId = 106;
	/**
	 * Read when a confirm or sure dialog is first built, so it has to be set before that dialog is
	 * shown for the first time; Android reuses a created dialog for the same id.
	 */
	String dialogMessage;
	/**
	 * apk路径
	 */
	private String filePath = "";
	/**
	 * 接收安装应用广播
	 */
	private BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);
	/**
	 * Passed to every DownloadTask started here, so each download thread reports back through this
	 * one handler.
	 */
	Handler downloadHandler = new DownloadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_notinstall_detail_0804_activity);
		AppUtils.initTopBar((LinearLayout) findViewById(R.id.bestpay_top_layout));
		iconView = (ImageView) findViewById(R.id.app_notinstalled_detail_icon);
		appNameView = (TextView) findViewById(R.id.app_notinstalled_detail_appname);
		providerView = (TextView) findViewById(R.id.app_notinstalled_detail_appprovider);
		typeView = (TextView) findViewById(R.id.app_detail_type);
		sizeView = (TextView) findViewById(R.id.app_detail_size);
		downloadCountView = (TextView) findViewById(R.id.app_detail_down_count);
		uploadTimeView = (TextView) findViewById(R.id.app_detail_upload_time);
		versionView = (TextView) findViewById(R.id.app_detail_verson);
		introView = (TextView) findViewById(R.id.app_detail_detal_info);
		image1View = (ImageView) findViewById(R.id.app_installed_detail_image1);
		image2View = (ImageView) findViewById(R.id.app_installed_detail_image2);
		image3View = (ImageView) findViewById(R.id.app_installed_detail_image3);
		image4View = (ImageView) findViewById(R.id.app_installed_detail_image4);
		progressBar = (ProgressBar) findViewById(R.id.app_notinstalled_detail_progress);
		actionButton = (Button) findViewById(R.id.app_notinstall_detail_btn);
		actionButton.setOnClickListener(this);
		layout = (LinearLayout) findViewById(R.id.app_notinstall_layout);
		deleteButton = (Button) findViewById(R.id.app_notinstall_detail_delete_btn);
		deleteButton.setOnClickListener(this);
		failTextView = (TextView) findViewById(R.id.app_down_detail_fail_text);
		// 获得被点击应用的ID和所处管理界面
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, appId stays 0 and the strings stay null, and later calls such as new
		// File(getCacheDir(), iconFileName) depend on those values.
		if (bundle != null) {
			appId = bundle.getInt("app_id");
			whereFrom = bundle.getString("where");
			iconUrl = bundle.getString("app_icon_url");
			updateFlag = bundle.getBoolean("update_flag");
			packageName = bundle.getString("packagename");
			iconFileName = bundle.getString("app_icon_name");
			discount = bundle.getString("discount");
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addDataScheme("package");
		// Registered here and unregistered in onDestroy, so the two calls stay paired over the
		// activity's life.
		registerReceiver(packageReceiver, intentFilter);
	}
	
	/**
	 * 请求应用详情
	 */
	final void requestDetail() {
	  // A new task is built on every call, because an AsyncTask instance can be executed only
	  // once.
	  loadTask = new ProductInfoTask2(this);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String bestpay_location = ((ApplicationVar) getApplication()).getLocation();
		String bestpay_productno = ((ApplicationVar) getApplication()).getProductNo();
		// Values held by the application object take priority; the values saved in default
		// preferences are used only when those are null or empty.
		if (bestpay_productno == null || bestpay_productno.equals(""))
			bestpay_productno = sp.getString("bestpay_productno_update", "");
		if (bestpay_location == null || bestpay_location.equals(""))
			bestpay_location = sp.getString("bestpay_location_update", "");
		// 请求网络列表
		loadTask.execute(appId+"",bestpay_location,bestpay_productno);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		LoadingDialogBuilder loadingDialog;
		AlertDialogBuilder alertDialog;
		switch (id) {
			case waitingDialogId:// 等待对话框
				// 显示加载对话框
				loadingDialog = new LoadingDialogBuilder(this);
				loadingDialog.setTitle(R.string.note).setMessage(R.string.app_installed_detail_waiting).setCancelable(true)
					.setOnCancelListener(new WaitingDialogCancelListener(this));
				dialog = loadingDialog.create();
				break;
			case confirmDialogId:
				// 显示确认对话框
				alertDialog = new AlertDialogBuilder(this);
				alertDialog.setTitle(R.string.note).setMessage(dialogMessage)
					.setNegativeButton(R.string.sure, new ConfirmDialogListener(this));
				dialog = alertDialog.create();
				break;
			case sureDialogId:
				alertDialog = new AlertDialogBuilder(this);
				alertDialog.setTitle(R.string.note).setMessage(dialogMessage)
					.setPositiveButton(R.string.sure, new SureDialogListener(this));
				dialog = alertDialog.create();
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
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(packageReceiver);
		// Only a task that is still running is cancelled; a finished or pending task is left as it
		// is.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		if (progressObserver != null) {
			getContentResolver().unregisterContentObserver(progressObserver);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The observer is unregistered here only while the flag is false, so an observer watching
		// a download stays registered while the screen is paused.
		if (!observerRegistered && progressObserver != null) {
			getContentResolver().unregisterContentObserver(progressObserver);
		}

	}
	
	/**
	 * 绑定详情内容
	 * 
	 * @param json
	 *            详情数据
	 * @throws JSONException
	 *             解析失败
	 */
	public final void bindDetail(JSONObject json) throws JSONException {
		String temp;
		// getString and getInt throw JSONException for a missing key, which stops binding partway
		// and leaves the later fields and views unchanged.
		appName = json.getString("NAME");
		appNameView.setText(appName);
		provider = json.getString("PROVIDER");
		providerView.setText(provider);
		introduction = json.getString("INTRO");
		introView.setText(introduction);
		// This size is later checked against free storage and used as the total size of a fresh
		// download.
		fileSize = json.getInt("FILESIZE");
		Log.d("detail", "app_detail_filesize:" + fileSize);
		sizeView.setText(AppUtils.formatFileSize(fileSize));
		downloadCountView.setText(json.getString("DOWNLOADNUM"));
		temp = json.getString("UPLOADTIME");
		signMd5 = json.getString("CHECKMD5");
		System.out.println("接口返回的文件大小：" + fileSize + "KB" + ",接口返回的MD5:"
							+ signMd5);
		// A 14-character value is split into 8 date digits and 6 time digits; the time is parsed
		// only to check it, and only the date is shown as yyyy-MM-dd. Any other length, or a parse
		// failure, shows the literal text "null".
		if (temp.length() == 14) {
			String tempDate = temp.substring(0, 8);
			String tempTime = temp.substring(8, 14);
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
				Date date = dateFormat.parse(tempDate);
				timeFormat.parse(tempTime);
				dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				uploadTime = dateFormat.format(date);
			} catch (ParseException e) {
				System.out.println(e.getMessage());
				uploadTime = "null";
			}
		} else
			uploadTime = "null";
		uploadTimeView.setText(uploadTime);
		classId = json.getInt("CLASSID");
		className = json.getString("CLASSNAME");
		typeView.setText(className);
		version = json.getString("VERSION");
		versionView.setText(version);
		downloadUrl = json.getString("URL");
		iconUrl = json.getString("ICONURL");
		imageUrl = json.getString("IMGURL");
		// Screenshots are loaded only after every other field has been bound.
		loadImages(imageUrl);
	}
	
	/**
	 * 继续下载
	 */
	private void restartDownload() {
		// 查出应用对应的数据库记录
		AppDbHelper helper = new AppDbHelper(this);
		// Resumes from the stored record, so the file path, URL, byte counts and MD5 come from the
		// database and not from the fields of this screen.
		DownloadRecord apps = helper.query(appId);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setMax(100);
		// The guard avoids dividing by zero; for example, 250 of 1000 bytes gives 25,000 / 1000 =
		// 25 percent.
		if (apps.totalSize != 0) {
			progressBar.setProgress((int) (100L * apps.downloadedSize / apps.totalSize));
		}
		ContentValues second = new ContentValues();
		// The record is marked downloading (4) before the thread starts.
		second.put("app_download_state", 4);
		Uri inserturi = ContentUris.withAppendedId(
			DownloadRecord.CONTENT_URI, appId);
		getContentResolver().update(inserturi, second, null, null);
		Log.d("", "appdown.restartApp:" + apps.downloadedSize + "|" + apps.downloadUrl);
		Log.d("", "appdown.restartApp:" + apps.totalSize);
		// 新建文件下载任务线程
		DownloadTask runnable = new DownloadTask(this.appId, apps.downloadUrl, apps.filePath, 
			apps.downloadedSize, apps.totalSize, this.getApplicationContext(), apps.signMd5,this.downloadHandler);
		Thread thread = new Thread(runnable);
		thread.setName(appId + "");
		thread.start();
		failTextView.setVisibility(View.GONE);
	}

	/**
	 * 加载图片
	 * 
	 * @param urls
	 *            图片地址串
	 */
	private void loadImages(String urls) {
		if (urls != null) {
			// Only the first four entries are used, each mapped by its position to image1 through
			// image4; an empty entry leaves its view untouched, so with an empty second entry
			// image2View is not shown.
			String urlsTemp[] = AppUtils.splitUrls(urls);
			for (int i = 0; i < urlsTemp.length; i++) {
				if (!TextUtils.isEmpty(urlsTemp[i])) {
					if (i == 0) {
						image1View.setVisibility(View.VISIBLE);
						ImageLoadTask imageLoadTask0 = new ImageLoadTask(this, image1View);
						imageLoadTask0.execute(urlsTemp[i]);
					} else if (i == 1) {
						image2View.setVisibility(View.VISIBLE);
						ImageLoadTask imageLoadTask1 = new ImageLoadTask(this, image2View);
						imageLoadTask1.execute(urlsTemp[i]);
					} else if (i == 2) {
						image3View.setVisibility(View.VISIBLE);
						ImageLoadTask imageLoadTask2 = new ImageLoadTask(this, image3View);
						imageLoadTask2.execute(urlsTemp[i]);
					} else if (i == 3) {
						image4View.setVisibility(View.VISIBLE);
						ImageLoadTask
							imageLoadTask3 = new ImageLoadTask(this, image4View);
						imageLoadTask3.execute(urlsTemp[i]);
					}
				}
			}
		}
	}

	/**
	 * 删除已下载的安装包及其数据库记录
	 */
	static void deleteDownloadedApp(App_NotInstall_Detail_Activity activity, int appId) {
		// The file is deleted only if it exists, but the database record is removed in either
		// case.
		AppDbHelper helper = new AppDbHelper(activity);
		DownloadRecord apps = helper.query(appId);
		File file = new File(apps.filePath);
		if (file.exists()) {
			file.delete();
		}
		helper.delete(appId);
	}

	/**
	 * 停止下载
	 */
	final void stopDownload() {
		// The stop request goes out as a broadcast that carries the app id under "down_appid";
		// this method does not touch any thread directly.
		Intent intent = new Intent("bestpay_action_down_stop");
		Bundle bundle = new Bundle();
		bundle.putInt("down_appid", appId);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While a download is running (state 4), returning to the screen leaves the current
		// progress view as it is.
		if (stateCode != 4) {
			// 设置下载失败Text不可见
			failTextView.setVisibility(View.GONE);
			// An installed package with no update wanted gets uninstall mode, but its details are
			// still fetched from the network.
			if (AppUtils.isInstalled(packageName, this) && !updateFlag) {
				stateCode = stateUninstall;
				actionButton.setText(stateLabelRes(stateCode));
				File iconFile = new File(getCacheDir(), iconFileName);
				if (iconFile.exists()) {
					Drawable iconDrawable = Drawable
							.createFromPath(iconFile.getAbsolutePath());
					iconView.setImageDrawable(iconDrawable);
				} else {
					// The action button stays disabled while the icon is fetched.
					actionButton.setEnabled(false);
					new ImageLoadTask(this, iconView).execute(iconUrl);
				}
				requestDetail();
			} else {
				AppDbHelper helper = new AppDbHelper(this);
				DownloadRecord apps = helper.query(appId);
				Log.d("app_not_install", "app_not_install_detail" + appId
						+ "|" + apps.appId + "|" + observerRegistered);
				downloadUrl = apps.downloadUrl;
				// Index of the 500 KB block reached, used in the failure text; for example,
				// 1,200,000 bytes gives 1,200,000 / 512,000 = 2.
				int part = apps.downloadedSize / (1024 * 500);
				ApplicationVar app = ((ApplicationVar) this.getApplication());
				ArrayList<AppInfo> dates = app.getAppList();
				// 找出当前的应用
				AppInfo js = null;
				// If no entry matches, js ends as the last element, or stays null for an empty
				// list, which is why the match is checked again below.
				for (int i = 0; i < dates.size(); i++) {
					js = dates.get(i);
					if (js.getAppId().equals(apps.appId + "")) {
						break;
					}
				}
				// 数据库中有该应用的记录且版本一致时，显示本地记录的详情
				if (js != null && js.getAppId().equals(apps.appId + "") && apps.version.equals(js.getVersion())) {
					layout.setVisibility(View.GONE);
					Drawable iconDrawable = Drawable.createFromPath(apps.iconPath);
					iconView.setImageDrawable(iconDrawable);
					appName = apps.appName;
					appNameView.setText(appName);
					providerView.setText(apps.provider);
					typeView.setText(apps.className);
					sizeView.setText(AppUtils.formatFileSize(apps.fileSize));
					Log.d("detail", "app_detail_filesize:" + fileSize);
					uploadTimeView.setText(apps.uploadTime);
					versionView.setText(apps.version);
					introView.setText(apps.introduction);
					Log.d("app_not_install", "app_not_install:" + apps.imageUrl);
					loadImages(apps.imageUrl);

					Log.d("apps.app_download_state", "apps.app_download_state:"
							+ apps.downloadState);
					// A running download registers the observer on this record's URI and returns,
					// so the later state checks are skipped.
					if (apps.downloadState == 4) {
						progressObserver = new ProgressObserver(this);
						Uri uri = Uri.parse(DownloadRecord.CONTENT_URI
								+ "/" + appId);
						// 注册被点击应用下载变化事件
						getContentResolver().registerContentObserver(
							uri, true, progressObserver);
						observerRegistered = true;
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setMax(100);
						if (apps.totalSize != 0) {
							progressBar.setProgress((int) (100L * apps.downloadedSize / apps.totalSize));
						}
						stateCode = 4;
						actionButton.setText(stateLabelRes(stateCode));
						filePath = apps.filePath;
						return;
					}
					// A finished download offers install; the delete button appears only when the
					// screen was opened from download management.
					if (apps.downloadState == 1) {
						stateCode = 1;
						actionButton.setText(stateLabelRes(stateCode));
						filePath = apps.filePath;
						progressBar.setVisibility(View.GONE);
						if (whereFrom.equals("downmanage"))
							deleteButton.setVisibility(View.VISIBLE);
						return;
					}
					// A paused download shows its saved progress and offers resume.
					if (apps.downloadState == 2) {
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setMax(100);
						if (apps.totalSize != 0) {
							progressBar.setProgress((int) (100L * apps.downloadedSize / apps.totalSize));
						}
						stateCode = 2;
						actionButton.setText(stateLabelRes(stateCode));
						filePath = apps.filePath;
						return;
					}
					// A part failure shows which block failed and offers the download again.
					if (apps.downloadState == 801) {
						stateCode = 801;
						String failDetail = getString(R.string.app_download_which)
								+ part
								+ getString(R.string.app_part_download_fail);
						failTextView.setVisibility(View.VISIBLE);
						failTextView.setText(failDetail);
						actionButton.setText(stateLabelRes(stateCode));
						filePath = apps.filePath;
						return;
					}
					// A checksum failure shows the block index with the MD5 failure text.
					if (apps.downloadState == 901) {
						stateCode = 901;
						String failDetail = getString(R.string.app_download_which)
								+ part
								+ getString(R.string.app_part_down_MD5_fail);
						failTextView.setVisibility(View.VISIBLE);
						failTextView.setText(failDetail);
						actionButton.setText(stateLabelRes(stateCode));
						filePath = apps.filePath;
					}
				} else {
					// With no matching record, or a different version, the screen fetches details
					// and starts in the not-downloaded state.
					File iconFile = new File(getCacheDir(), iconFileName);
					if (iconFile.exists()) {
						Drawable iconDrawable = Drawable
								.createFromPath(iconFile.getAbsolutePath());
						iconView.setImageDrawable(iconDrawable);
					} else {
						actionButton.setEnabled(false);
						new ImageLoadTask(this, iconView).execute(iconUrl);
					}
					requestDetail();
					// The state is set at once, while the detail request is still running, so
					// downloadUrl stays empty until the details arrive.
					stateCode = 201;
					actionButton.setText(stateLabelRes(stateCode));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.app_notinstall_detail_btn:
				// Each branch acts on the current state and then moves stateCode to the next
				// state.
				switch (stateCode) {
					case stateUninstall:
						// Uninstall is started only when a package name is known.
						if (!TextUtils.isEmpty(packageName)) {
							Uri packageUri = Uri.parse("package:"
									+ packageName);
							Intent deleteIntent = new Intent(
									Intent.ACTION_DELETE, packageUri);
							startActivity(deleteIntent);
						}
						break;
					case 201:
						Thread thread;
						// The download starts only once a URL is known, either from bindDetail or
						// from the record; otherwise the state stays 201 and only the label is set
						// again.
						if (!TextUtils.isEmpty(downloadUrl)) {
							Log.d("app", "app:"
									+ StorageUtils.getAvailableSize() + "|"
									+ fileSize);
							/** 图标本地链接 */
							String iconPath = new File(getCacheDir(),
									iconFileName).getAbsolutePath();
							// 生成存储路径
							String apkPath = AppUtils.buildApkPath(this, appName,
									version, fileSize);
							// 新建本地APK文件
							File apkFile = new File(apkPath);
							try {
								// The file is created before the storage check; if storage is not
								// ready or too small, it is cleared and the method returns with
								// the state still 201.
								apkFile.createNewFile();
								// 判断SD卡是否挂载或者剩余空间足够下载
								if (!StorageUtils.isStorageReady() || StorageUtils.getAvailableSize() < fileSize) {
									AppUtils.clearFile(apkPath);
									return;
								}

								ContentValues values = new ContentValues();
								values.put("app_id", appId);
								values.put("app_name", appName);
								values.put("app_url", downloadUrl);
								values.put("app_icon", iconPath);
								values.put("app_introduction", introduction);
								values.put("app_provider", provider);
								values.put("app_version", version);
								values.put("app_img_url", imageUrl);
								values.put("app_class_id", classId);
								values.put("app_class_name", className);
								values.put("app_upload_time", uploadTime);
								values.put("app_file_size", fileSize);
								// The record is inserted already marked downloading (4) before the
								// thread starts, so the first progress reads find a record.
								values.put("app_download_state", 4);
								values.put("app_file_path", apkFile.getAbsolutePath());
								values.put("app_sign_md5", signMd5);
								getContentResolver().insert(DownloadRecord.CONTENT_URI, values);
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}
							// 新建文件下载任务线程
							thread = new Thread(new DownloadTask(this.appId, this.downloadUrl, apkFile.getAbsolutePath(),
									0, fileSize, getApplicationContext(),
												this.signMd5,
												this.downloadHandler));
							thread.setName(appId + "");
							thread.start();
							// 注册用于监听数据库变化，更新下载进度
							progressObserver = new ProgressObserver(this);
							Uri uri = Uri.parse(DownloadRecord.CONTENT_URI + "/" + appId);
							// 注册被点击应用下载变化事件
							getContentResolver().registerContentObserver(uri, true, progressObserver);
							observerRegistered = true;
							progressBar.setVisibility(View.VISIBLE);
							progressBar.setMax(100);
							stateCode = 4;
						}
						actionButton.setText(stateLabelRes(stateCode));
						break;
					case 4:
						// The pause runs on its own thread; the state changes to paused at once,
						// without waiting for it to finish.
						new PauseDownloadThread(this).start();
						stateCode = 2;
						actionButton.setText(stateLabelRes(stateCode));
						break;
					case 2:
						// The flag keeps a second observer from being registered on top of one
						// already watching this record.
						if (!observerRegistered) {
							progressObserver = new ProgressObserver(this);
							Uri uri = Uri.parse(DownloadRecord.CONTENT_URI
								+ "/" + appId);
							// 注册被点击应用下载变化事件
							getContentResolver().registerContentObserver(
								uri, true, progressObserver);
							observerRegistered = true;
						}
						restartDownload();
						stateCode = 4;

						actionButton.setText(stateLabelRes(stateCode));
						break;
					case 1:
						// The installer opens the stored APK path with the package-archive MIME
						// type, and the activity finishes right after starting it.
						String appPath = filePath;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// 新建文件
						File file = new File(appPath);
						intent.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
						startActivity(intent);
						finish();
						actionButton.setEnabled(false);
						actionButton.setText(stateLabelRes(stateCode));
						break;
					case 801:
						if (!observerRegistered) {
							progressObserver = new ProgressObserver(this);
							Uri uri = Uri.parse(DownloadRecord.CONTENT_URI
								+ "/" + appId);
							// 注册被点击应用下载变化事件
							getContentResolver().registerContentObserver(
								uri, true, progressObserver);
							observerRegistered = true;
						}
						// The fail text is hidden after the restart, because restartDownload hides
						// it too.
						restartDownload();
						failTextView.setVisibility(View.GONE);
						stateCode = 4;
						actionButton.setText(stateLabelRes(stateCode));
						break;
					case 901:
					if (!observerRegistered) {
						progressObserver = new ProgressObserver(this);
						Uri uri = Uri.parse(DownloadRecord.CONTENT_URI + "/" + appId);
						getContentResolver().registerContentObserver(uri, true, progressObserver);
						observerRegistered = true;
					}
					// 查出应用对应的数据库记录
					AppDbHelper helper = new AppDbHelper(this);
					DownloadRecord apps = helper.query(appId);
					File file0 = new File(apps.filePath);
					if (file0.exists()) {
						file0.delete();
					}
					if (!TextUtils.isEmpty(downloadUrl)) {
						Log.d("app", "app:"
								+ StorageUtils.getAvailableSize() + "|"
								+ fileSize);
						Thread	thread2;
						new File(getCacheDir(), iconFileName).getAbsolutePath();
						// 生成存储路径
						String apkPath = AppUtils.buildApkPath(this, appName,
								version, fileSize);
						// 新建本地APK文件
						File apkFile = new File(apkPath);
						try {
							apkFile.createNewFile();
							// 判断SD卡是否挂载或者剩余空间足够下载
							if (!StorageUtils.isStorageReady() || StorageUtils.getAvailableSize() < fileSize)
								AppUtils.clearFile(apkPath);
							// 更新下载状态
							ContentValues values = new ContentValues();
							values.put("app_download_state", 4);
							Uri inserturi = ContentUris.withAppendedId(
							DownloadRecord.CONTENT_URI, appId);
							getContentResolver().update(inserturi, values, null, null);
						} catch (IOException e) {
							e.printStackTrace();
							return;
						}
						// 新建文件下载任务线程
						thread2 = new Thread(new DownloadTask(this.appId, this.downloadUrl,
							apkFile.getAbsolutePath(), 0, apps.totalSize,
							this.getApplicationContext(), apps.signMd5,
							this.downloadHandler));
						thread2.setName(appId + "");
						thread2.start();
						// 注册用于监听数据库变化，更新下载进度
						if (progressObserver != null) {
							getContentResolver().unregisterContentObserver(progressObserver);
						}
						progressObserver = new ProgressObserver(this);
						Uri uri = Uri.parse(DownloadRecord.CONTENT_URI + "/" + appId);
						// 注册被点击应用下载变化事件
						getContentResolver().registerContentObserver(uri, true, progressObserver);
						observerRegistered = true;
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setMax(100);
					}
					failTextView.setVisibility(View.GONE);
					stateCode = 4;
					actionButton.setText(stateLabelRes(stateCode));
					break;
				}
				break;
			case R.id.app_notinstall_detail_delete_btn:
				// With the file present, a confirm dialog naming the app asks before deleting;
				// otherwise a notice says the file does not exist.
				File file = new File(filePath);
				if (file.exists()) {
					new AlertDialogBuilder(this, (byte) 0).setTitle(R.string.note)
						.setMessage(getResources().getString(R.string.file_delete_app_note, appName))
						.setPositiveButton(getString(R.string.sure), new DeleteFileListener(this, file))
						.setNegativeButton(R.string.cancel, new DeleteCancelListener(this)).create().show();
				} else {
					new AlertDialogBuilder(this, (byte) 0).setTitle(R.string.note)
						.setMessage(R.string.file_not_exit_note)
						.setPositiveButton(getString(R.string.sure), new FileNotExistListener(this)).create().show();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 获取状态标签的资源
	 * 
	 * @param stateCode
	 *            状态码
	 * @return 字符串资源ID
	 */
	final int stateLabelRes(final int stateCode) {
		// Codes that are not listed get the not-downloaded label from the default branch; 3 and
		// 901 both map to the redownload label.
		int labelRes = R.string.redown;
		switch (stateCode) {
			case 1:
				labelRes = R.string.install;
				break;
			case 2:
				labelRes = R.string.app_restart;
				break;
			case 3:
			case 901:
				labelRes = R.string.redown;
				break;
			case 4:
				labelRes = R.string.app_pause;
				break;
			case 201:
				// State 201 reads as an update when updateFlag is set.
				if (!updateFlag)
					labelRes = R.string.app_uninstall_downloading;
				else
					labelRes = R.string.update_app;
				break;
			case 801:
				labelRes = R.string.app_uninstall_downloading;
				break;
			case stateUninstall:
				labelRes = R.string.app_uninstall;
				break;
			default:
				labelRes = R.string.app_uninstall_downloading;
		}
		return labelRes;
	}

	/**
	 * 刷新下载进度
	 */
	final void refreshProgress() {
		// 查出应用对应的数据库记录
		AppDbHelper helper = new AppDbHelper(this);
		// A record with appId -1, or a total size of zero, stops the refresh early, which also
		// keeps the division below from dividing by zero.
		DownloadRecord apps = helper.query(appId);
		if (apps.appId == -1 || apps.totalSize == 0)
			return;
		// Multiplying before dividing keeps whole percentages in long arithmetic, e.g. 3,000 of
		// 8,000 gives 300,000 / 8,000 = 37.
		int progress = (int) (100L * apps.downloadedSize / apps.totalSize);
		progressBar.setProgress(progress);
		// 已下载到第几块
		int part = apps.downloadedSize / (1024 * 500);
		// The two failure states are checked before the percentage, so a failed record never
		// reaches the finished branch.
		if (apps.downloadState == 801) {
			progressBar.setVisibility(View.GONE);
			progressBar.setMax(100);
			String failDetail = getString(R.string.app_download_which) + part + getString(R.string.app_part_download_fail);
			failTextView.setVisibility(View.VISIBLE);
			failTextView.setText(failDetail);
			stateCode = 801;
			actionButton.setText(stateLabelRes(stateCode));
			filePath = apps.filePath;
		} else if (apps.downloadState == 901) {
			progressBar.setVisibility(View.GONE);
			progressBar.setMax(100);
			String failDetail = getString(R.string.app_download_which) + part + getString(R.string.app_part_down_MD5_fail);
			failTextView.setVisibility(View.VISIBLE);
			failTextView.setText(failDetail);
			stateCode = 901;
			actionButton.setText(stateLabelRes(stateCode));
			filePath = apps.filePath;
		} else if (progress == 100) {
			progressBar.setVisibility(View.GONE);
			progressBar.setMax(100);
			progressBar.setProgress(0);
			stateCode = 1;
			actionButton.setText(stateLabelRes(stateCode));
			filePath = apps.filePath;
			if (whereFrom.equals("downmanage"))
				deleteButton.setVisibility(View.VISIBLE);
		}
}
}
