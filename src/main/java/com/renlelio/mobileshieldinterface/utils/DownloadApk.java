/*
 * Downloads the plugin APK and opens the system installer. downloadApp starts a DownloadApkTask,
 * which calls showProgressBar first, updates pBar while reading, and then calls hideProgressBar
 * and, when a file was saved, installNewApk. haveDownload instead asks the user and installs
 * through InstallClickListener. pBar and mAppName are package-visible because the task reads them.
 */
package com.renlelio.mobileshieldinterface.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class DownloadApk {
	private final String TAG = "DownloadApk";
	/**
	 * Copied from Constants when the object is built, so a later change there does not reach this
	 * instance.
	 */
	private String appDownloadURL = Constants.DOWNLOAD_APK_URL;
	// App进度条
	ProgressDialog pBar;
	private Context mContext;
	/**
	 * File name the task writes under external storage; an existing file of that name is
	 * overwritten.
	 */
	String mAppName = "MobileShield.apk";

	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public DownloadApk(Context context) {
		this.mContext = context;
	}

	/**
	 * 下载App
	 *
	 * @return void
	 */
	public void downloadApp() {
		DownloadApkTask downloadTask = new DownloadApkTask(this);
		// 判断下载地址是否有效
		if (appDownloadURL != null) {
			// A new task is created on each call, since one AsyncTask can execute only once.
			downloadTask.execute(appDownloadURL);
		} else {
			Toast.makeText(mContext, "下载失败，请重试！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 提示用户安装已下载的App
	 *
	 * @param downloadApkPath
	 * @return void
	 */
	protected void haveDownload(final String downloadApkPath) {
		AlertDialog downloadDialog = new AlertDialog.Builder(mContext)
				.setMessage("您还未安装手机盾插件，现在安装？")
				.setPositiveButton("好的",
						new InstallClickListener(this, downloadApkPath))
				.setNegativeButton("不了",
						new CancelClickListener(this))
				.create();

		downloadDialog.show();
	}

	/**
	 * 隐藏下载对话框
	 *
	 * @return void
	 */
	protected void hideProgressBar() {
		// The null check covers a call before showProgressBar has created the dialog.
		if (pBar != null) {
			pBar.cancel(); // 关闭对话框
		}
	}

	/**
	 * 打开系统安装界面安装下载的APK
	 *
	 * @param apkPath
	 *
	 */
	protected void installNewApk(String apkPath) {
		Log.i(TAG, "apkPath = " + apkPath);
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A file-scheme Uri marked with the package-archive MIME type makes the system installer
		// handle the intent.
		i.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 如果不加这个，报异常start
													// error !
		mContext.startActivity(i);
	}

	/**
	 * 显示下载对话框
	 *
	 * @return void
	 */
	protected void showProgressBar() {
		Log.i(TAG, "showProgressBar");
		// A new dialog is created on each call, replacing the earlier reference.
		pBar = new ProgressDialog(mContext);
		pBar.setTitle("下载中...");
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.show();
	}

}
