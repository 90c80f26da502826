/*
 * Download manager list: shows every app stored by AppDao, opens a detail screen for a tapped row,
 * and offers helpers to stop or resume a download. One DownloadStatusReceiver is registered in
 * onResume for the download-success and install broadcasts and the list is reloaded, while onStop
 * removes both registrations at once. Stop requests go out as a "bestpay_action_down_stop"
 * broadcast carrying the app id, and resumeDownload restarts a DownloadTask from the byte count
 * saved in the database.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlevio.bestpayclient.db.AppDao;
import com.evlevio.bestpayclient.db.AppInfo;
import com.evlevio.bestpayclient.download.DownloadTask;
import com.evlevio.bestpayclient.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * App 下载管理
 *
 */
public class App_DownloadManager_08_09_Activity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
 	/** 列队数 */
	int downloadCount = 0;

	/** List数据 */
	List items;

	/** List适配器 */
	private DownloadManageAdapter adapter;

	/** 广播Receiver */
	private BroadcastReceiver receiver = new DownloadStatusReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_download_activity);
		listView = (ListView) this.findViewById(R.id.app_download_listview);
		items = new ArrayList();
		listView.setOnItemClickListener(this);
	}

	/**
	 * 单击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(App_DownloadManager_08_09_Activity.this, App_NotInstall_Detail_0804_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("app_id", ((AppInfo) items.get(position)).appId);
		bundle.putString("app_name", ((AppInfo) items.get(position)).appName);
		bundle.putString("app_provider", ((AppInfo) items.get(position)).provider);
		bundle.putString("app_icon", ((AppInfo) items.get(position)).iconPath);
		// Only four AppInfo fields are copied, plus a "where" extra with the value "downmanage".
		bundle.putString("where", "downmanage");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 是否屏蔽返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 加载事件
	 */
	@Override
	protected void onResume() {
		// 注册广播
		IntentFilter filter1 = new IntentFilter("bestpay_action_down_sucess");
		// The same receiver is registered with two filters; the single unregisterReceiver call in
		// onStop drops both.
		registerReceiver(receiver, filter1);
		IntentFilter filter2 = new IntentFilter("bestpay_action_app_install");
		registerReceiver(receiver, filter2);
		// 刷新列表
		reloadList();
		super.onResume();
	}

	/**
	 * 重新加载列表
	 */
	final synchronized void reloadList() {
		items = new AppDao(this).queryAll();

		if (adapter == null) {
			adapter = new DownloadManageAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 *  停止广播
	 */
	final void sendStopBroadcast(int appId) {
		// The app id travels under the key "down_appid"; any receiver of this action must read
		// that key.
		Intent stopIntent = new Intent("bestpay_action_down_stop");
		Bundle extras = new Bundle();
		extras.putInt("down_appid", appId);
		stopIntent.putExtras(extras);
		sendBroadcast(stopIntent);
	}

	/**
	 * 检索Search
	 */
	@Override
	public boolean onSearchRequested() {
		return true;
	}

	/**
	 *  清除接收器
	 */
	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(receiver);
	}

	/**
	 * app状态的Label
	 *
	 * @param appStatus 状态值
	 * @return 状态对应字符串资源ID
	 */
	static int getStatusLabel(int appStatus) {
		// Maps a stored status code to a label resource: 1 install, 2 restart, 3 redown, 4 pause,
		// 201 and 801 share the downloading label, and any other value, for example 0, falls back
		// to the restart label.
		switch (appStatus) {
		case 1:
			return R.string.install;
		case 2:
			return R.string.app_restart;
		case 3:
			return R.string.redown;
		case 4:
			return R.string.app_pause;
		case 201:
			return R.string.app_uninstall_downloading;
		case 801:
			return R.string.app_uninstall_downloading;
		default:
			return R.string.app_restart;
		}
	}

	/**
	 * 重新开始下载
	 *
	 * @param appId appId
	 */
	final void resumeDownload(int appId) {
		// Reads the saved progress so the task continues from currentBytes out of totalBytes
		// instead of starting from 0.
		AppInfo info = new AppDao(this).queryById(appId);
		Logger.debug("", "appdown.app_current_bytes:" + info.currentBytes);
		DownloadTask task = new DownloadTask(appId, info.downloadUrl, info.filePath, info.currentBytes, info.totalBytes, getApplicationContext());
		Thread thread = new Thread(task);
		// The thread is named with the decimal app id, e.g. "42" for app 42.
		thread.setName("" + appId);
		thread.start();
	}
}
