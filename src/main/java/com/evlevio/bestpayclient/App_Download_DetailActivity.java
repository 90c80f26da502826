/*
 * Detail screen for one downloaded app, selected by the app_id extra and loaded from AppDao in
 * onCreate. While the stored byte count is more than 50 bytes short of fileSize, a
 * DownloadProgressObserver watches that app's content URI and a progress bar is shown;
 * updateProgress re-reads the row and hides the bar at 100 percent or when fileSize is 0.
 * Otherwise the install and delete buttons appear at once: install hands the APK to the system
 * viewer, and delete confirms first when the file exists. Screenshots load asynchronously, and
 * onDestroy cancels loadTask and unregisters the observer.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.db.AppDao;
import com.evlevio.bestpayclient.db.AppInfo;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.LoadingDialog;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;

public class App_Download_DetailActivity extends Activity implements View.OnClickListener {
	/**
	 * app_id
	 */
	private int appId;

	/**
	 * 安装文件信息
	 */
	AppInfo downloadInfo;

	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 厂商
	 */
	private TextView manufacturerView;

	/**
	 * 详细信息
	 */
	private TextView detailInfoView;

	/**
	 * 大小
	 */
	private TextView sizeView;
	/**
	 * 版本
	 */
	private TextView versionView;

	/**
	 * 下载次数
	 */
	private TextView downloadCountView;

	/**
	 * 分类名
	 */
	private TextView typeView;

	/**
	 * 上传时间
	 */
	private TextView uploadTimeView;

	/**
	 * 安装按钮
	 */
	Button installButton;

	/**
	 * 删除按钮
	 */
	Button deleteButton;

	/**
	 * 进度条
	 */
	private ProgressBar progressBar;

	/**
	 * 是否注册监听器
	 */
	private boolean observerRegistered;

	/**
	 * 进度监听器
	 */
	private DownloadProgressObserver progressObserver;

	private final int installDialogId = 1;

	private final int waitDialogId = 2;

	private final int networkErrorDialogId = 3;

	private final int deleteDialogId = 4;

	/**
	 * 设置Dialog
	 */
	private final int settingDialogId = 102;

	private final int fileNotExistDialogId = 101;

	private final int installCompleteDialogId = 103;

	private final int networkSettingDialogId = 104;

	/**
	 * 错误Dialog
	 */
	private final int errorDialogId = 105;

	/**
	 * 获取信息线程
	 */
	AsyncTask loadTask;

	/**
	 * 加载Dialog
	 */
	LoadingDialog loadingDialog;

	/**
	 * 错误信息
	 */
	private String errorNote;

	/**
	 * 安装指定路径的apk文件
	 */
	static void installApk(App_Download_DetailActivity activity, String path) {
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 通过id 更新进度
	 */
	final void updateProgress() {
		// Percent is truncated to a whole number: 512 of 2048 bytes gives 25. The product
		// currentBytes * 100 is computed as a long so large files do not overflow.
		AppInfo info = new AppDao(this).queryById(appId);
		// -1 is kept when fileSize is 0, which takes the hide-everything branch below.
		int progress = -1;
		if (info.fileSize != 0) {
			progress = (int) (((long) info.currentBytes * 100) / info.fileSize);
		}
		progressBar.setProgress(progress);
		// At exactly 100 the bar is hidden and reset and install/delete appear; values from 0 to
		// 99 only move the bar and leave button visibility unchanged.
		if (progress == 100) {
			progressBar.setVisibility(View.GONE);
			progressBar.setMax(100);
			progressBar.setProgress(0);

			installButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		} else if (progress < 0) {
			// Unknown size: the bar, install and delete are all hidden.
			progressBar.setVisibility(View.GONE);
			progressBar.setMax(100);
			progressBar.setProgress(0);

			installButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 *单击事件响应
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_notinstall_detail_install1_btn:
			// 进行安装
			Intent install = new Intent(Intent.ACTION_VIEW);
			// Opens the downloaded file with the APK MIME type, then finish() closes this screen.
			install.setDataAndType(Uri.fromFile(new File(downloadInfo.filePath)), "application/vnd.android.package-archive");
			startActivity(install);
			finish();
			break;

		case R.id.app_notinstall_detail_delete_btn:
			// 进行下载文件删除操作
			File file = new File(downloadInfo.filePath);
			// 如果文件已存在
			if (file.exists()) {
				// The file still exists: confirm with the app name filled into the message;
				// DeleteSureListener receives the File to remove.
				new AlertDialogBuilder(App_Download_DetailActivity.this).setTitle(R.string.note).setMessage(
						getResources().getString(R.string.file_delete_app_note, downloadInfo.appName)).setPositiveButton(
						this.getString(R.string.sure), new DeleteSureListener(this, file)).setNegativeButton(R.string.cancel,
						new DeleteCancelListener(App_Download_DetailActivity.this)).create().show();
			} else {
				// No file on disk: only a notice, with FileNotExistListener on the confirm button.
				new AlertDialogBuilder(App_Download_DetailActivity.this).setTitle(R.string.note).setMessage(R.string.file_not_exit_note)
						.setPositiveButton(this.getString(R.string.sure), new FileNotExistListener(this)).create().show();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_download_detail_activity);

		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		// A missing app_id reads as 0 from Bundle.getInt.
		appId = bundle.getInt("app_id");
		AppDao appDao = new AppDao(this);
		// Held for the whole screen; onClick reads filePath and appName from this snapshot rather
		// than querying again.
		downloadInfo = appDao.queryById(appId);

		titleView = (TextView) findViewById(R.id.app_installed_detail_title);
		manufacturerView = (TextView) findViewById(R.id.app_installed_detail_manu);
		detailInfoView = (TextView) findViewById(R.id.app_detail_detal_info);
		sizeView = (TextView) findViewById(R.id.app_detail_size);
		versionView = (TextView) findViewById(R.id.app_detail_verson);
		downloadCountView = (TextView) findViewById(R.id.app_detail_down_count);
		typeView = (TextView) findViewById(R.id.app_detail_type);
		uploadTimeView = (TextView) findViewById(R.id.app_detail_upload_time);

		installButton = (Button) findViewById(R.id.app_notinstall_detail_install1_btn);
		deleteButton = (Button) findViewById(R.id.app_notinstall_detail_delete_btn);

		progressBar = (ProgressBar) findViewById(R.id.app_download_detail_progress);
		
		titleView.setText(downloadInfo.appName);
		manufacturerView.setText(downloadInfo.provider);
		// The icon is decoded from the stored local path; createFromPath yields null if it cannot
		// be read, leaving the view empty.
		Drawable loadingImage = Drawable.createFromPath(downloadInfo.iconPath);
		ImageView iconView = (ImageView) findViewById(R.id.app_installed_detail_icon);
		iconView.setImageDrawable(loadingImage);

		detailInfoView.setText(downloadInfo.detailInfo);
		// Shows fileSize as a plain number.
		sizeView.setText("" + downloadInfo.fileSize);
		versionView.setText(downloadInfo.provider);
		typeView.setText(downloadInfo.typeName);
		uploadTimeView.setText(downloadInfo.uploadTime);

		installButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// 未下载完成时监听下载进度
		if (downloadInfo.currentBytes < downloadInfo.fileSize - 50) {
			// 生成进度观察者
			progressObserver = new DownloadProgressObserver(this);
			// The 50-byte margin in the test above counts a download within 50 bytes of fileSize
			// as complete: with fileSize 1000, currentBytes 960 shows the buttons, while 940
			// registers the observer; true also reports changes to URIs below this app's one.
			Uri uri = Uri.parse(AppInfo.CONTENT_URI + "/" + appId);
			getContentResolver().registerContentObserver(uri, true, progressObserver);
			// Lets onDestroy unregister only what was registered here.
			observerRegistered = true;
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setMax(100);
		} else {
			installButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}

		// 显示应用截图
		String[] appImage;
		if (downloadInfo.images != null) {
			// Screenshot references arrive packed in one string and are split by
			// AmountFormatter.split.
			appImage = AmountFormatter.split(downloadInfo.images);
		} else {
			appImage = null;
		}
		if (appImage != null) {
			// Indices 0 to 3 map to the four screenshot image views; empty entries are skipped and
			// leave their view unchanged.
			for (int i = 0; i < appImage.length; i++) {
				if (!TextUtils.isEmpty(appImage[i])) {
					ImageView iconView1 = null;
					if (i == 0) {
						iconView1 = (ImageView) findViewById(R.id.app_installed_detail_image1);
					} else if (i == 1) {
						iconView1 = (ImageView) findViewById(R.id.app_installed_detail_image2);
					} else if (i == 2) {
						iconView1 = (ImageView) findViewById(R.id.app_installed_detail_image3);
					} else if (i == 3) {
						iconView1 = (ImageView) findViewById(R.id.app_installed_detail_image4);
					}
					// Each screenshot loads in its own ScreenshotLoader task targeting the chosen
					// view.
					new ScreenshotLoader(this, iconView1).execute(appImage[i]);
				}
			}
		}
	}

	/**
	 * 创建Dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialogBuilder builder;
		AlertDialogBuilder alertBuilder;
		switch (id) {
		// Id 101 builds a progress dialog with the waiting message.
		case fileNotExistDialogId:
			builder = new ProgressDialogBuilder(this);
			builder.setTitle(R.string.note).setMessage(R.string.app_installed_detail_waiting);
			dialog = builder.create();
			break;
		case settingDialogId:
			alertBuilder = new AlertDialogBuilder(this, (byte) 0);
			alertBuilder.setTitle(R.string.network_error).setMessage(R.string.network_error_message).setPositiveButton(R.string.setting,
					new SettingClickListener(this)).setNegativeButton(R.string.cancel, new NetworkCancelListener(this));
			dialog = alertBuilder.create();
			break;
		case deleteDialogId:
			alertBuilder = new AlertDialogBuilder(App_Download_DetailActivity.this, (byte) 0);
			alertBuilder.setTitle(R.string.note).setMessage(R.string.app_uninstall_install_note).setNegativeButton(R.string.sure,
					new UninstallSureListener(this));
			dialog = alertBuilder.create();
			break;
		case errorDialogId:
			alertBuilder = new AlertDialogBuilder(App_Download_DetailActivity.this, (byte) 0);
			// errorNote is read when the dialog is first built, so it must be set before the first
			// showDialog for this id.
			alertBuilder.setTitle(R.string.note).setMessage(errorNote).setNegativeButton(R.string.sure, new ErrorSureListener(this));
			dialog = alertBuilder.create();
			break;
		default:
			// Unhandled ids go to the superclass, which returns null for them.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * 取消未完成的任务
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a RUNNING loadTask is cancelled, with interruption.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		if (observerRegistered) {
			// Clearing the flag keeps a second call from unregistering twice.
			getContentResolver().unregisterContentObserver(progressObserver);
			observerRegistered = false;
		}
	}

	/**
	 * 处理器
	 */
	Handler handler = new DetailHandler(this);

}
