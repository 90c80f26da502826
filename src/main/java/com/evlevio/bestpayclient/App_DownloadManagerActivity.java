/*
 * Lists downloaded apps from the local AppDao store and opens a detail screen for the tapped one.
 * Each onResume registers InstallReceiver for the "bestpay_action_app_install" broadcast and
 * reloads the list, and onStop unregisters it, so the receiver is active between those two
 * callbacks. startDownload runs a DownloadTask from byte 0 on a new thread.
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

import java.util.ArrayList;
import java.util.List;

public class App_DownloadManagerActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;

	/**
	 * 列队数
	 */
	int downloadCount = 0;

	/**
	 * List数据
	 */
	List items;

	/**
	 * List适配器
	 */
	private DownloadListAdapter adapter;

	/**
	 * 广播Receiver
	 */
	private BroadcastReceiver receiver = new InstallReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_download_activity);
		listView = (ListView) this.findViewById(R.id.app_download_listview);
		items = new ArrayList();
		listView.setOnItemClickListener(this);
	}

	/**
	 * 单击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(App_DownloadManagerActivity.this, App_Download_DetailActivity.class);
		Bundle bundle = new Bundle();
		// Five fields of the AppInfo at the tapped position are copied into the extras; the detail
		// screen looks the app up again by app_id.
		bundle.putInt("app_id", ((AppInfo) items.get(position)).appId);
		bundle.putString("app_name", ((AppInfo) items.get(position)).appName);
		bundle.putString("app_provider", ((AppInfo) items.get(position)).provider);
		bundle.putString("app_icon", ((AppInfo) items.get(position)).iconPath);
		bundle.putString("app_file_path", ((AppInfo) items.get(position)).filePath);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 是否屏蔽返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is neither consumed nor passed to the superclass, so this activity does not finish
		// on it; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 加载
	 */
	@Override
	protected void onResume() {
		IntentFilter filter = new IntentFilter("bestpay_action_app_install");
		registerReceiver(receiver, filter);
		reloadList();
		super.onResume();
	}

	/**
	 * 重新加载列表
	 */
	final synchronized void reloadList() {
		// items is replaced by a fresh query on each call; the adapter is created and attached
		// only on the first call, and later calls just notify it.
		items = new AppDao(this).queryAll();

		if (adapter == null) {
			adapter = new DownloadListAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 检索Search
	 */
	@Override
	public boolean onSearchRequested() {
		// Returns true without opening the search UI, so the search key does nothing here.
		return true;
	}

	/**
	 * 清除接收器
	 */
	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(receiver);
	}

	/**
	 * 开始下载
	 * 
	 * @param info
	 *            appInfo
	 */
	final synchronized void startDownload(AppInfo info) {
		// Downloads from offset 0 up to fileSize; synchronized shares the activity's lock with
		// reloadList.
		DownloadTask task = new DownloadTask(info.appId, info.downloadUrl, info.filePath, 0, info.fileSize,
				getApplicationContext());
		Thread thread = new Thread(task);
		thread.start();
	}
}
