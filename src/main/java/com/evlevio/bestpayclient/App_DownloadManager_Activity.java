/*
 * Shows the app entries stored in the shared `ApplicationVar.pendingRequests` map, leaving out
 * entries with status 201 or 6, and maps status codes to label strings. A single broadcast
 * receiver is registered for four download actions in `onResume` and unregistered in `onStop`;
 * each resume also rebuilds the list. A tap opens `App_NotInstall_Detail_Activity` for the entry.
 * A long press stores `selectedItem` and shows a share/delete dialog, and `confirmDelete` asks
 * before removing the file or reports that it is missing. Dialogs are built on `getParent()`, the
 * activity hosting this one.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.evlevio.bestpayclient.bean.AppDisplayItem;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class App_DownloadManager_Activity extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private ListView listView;
	private DownloadAdapter adapter;

	List downloadList;
	AppDisplayItem selectedItem;

	private final int LONG_PRESS_DIALOG = 2801;

	int pendingCount = 0;
	String searchText = "";
	int queryCount = 0;

	/**
	 * Maps statuses 1, 2, 4 and 5 to their own labels; every other value, including 3, gets the
	 * default label.
	 */
	static int getStatusTextRes(int status) {
		int result;
		switch (status) {
		case 1:
			result = R.string.app_install_text;
			break;
		case 2:
			result = R.string.app_download_pause;
			break;
		case 4:
			result = R.string.app_downloading_text;
			break;
		case 5:
			result = R.string.app_download_waiting;
			break;
		default:
			result = R.string.app_download_install_text;
			break;
		}
		return result;
	}

	/**
	 * Synchronized on the activity, so callers rebuild the list one at a time. The list order
	 * follows `HashMap` iteration, not insertion order, and the map keys must be `Integer` for the
	 * cast.
	 */
	final synchronized void refreshList() {
		downloadList.clear();
		HashMap appList = ApplicationVar.pendingRequests;
		Set keys = appList.keySet();
		for (Iterator i = keys.iterator(); i.hasNext();) {

			int key = (Integer) i.next();
			AppDisplayItem item = (AppDisplayItem) appList.get(key);

			if (item.status != 201 && item.status != 6) {
				downloadList.add(item);
			}
		}
		// The first call creates and binds the adapter; later calls only notify it, since the same
		// list object is cleared and refilled.
		if (adapter == null) {
			adapter = new DownloadAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		// An empty result hides the list entirely.
		if (downloadList.size() > 0) {
			listView.setVisibility(View.VISIBLE);

		} else {
			listView.setVisibility(View.GONE);
		}
	}

	final void confirmDelete(AppDisplayItem item) {
		// Checks the file on disk first: an existing file gets a confirmation naming the app, and
		// a missing one gets a not-found note.
		File localFile = new File(item.filePath);
		if (localFile.exists()) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.getParent(), (byte) 0);
			builder
					.setTitle(R.string.note)
					.setMessage(getResources().getString(R.string.file_delete_app_note, item.name))
					.setPositiveButton(getString(R.string.sure),
							new DeleteConfirmListener(this, localFile, item))
					.setNegativeButton(R.string.cancel, new DeleteCancelListener(this)).create()
					.show();
		} else {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.getParent(), (byte) 0);
			builder.setTitle(R.string.note).setMessage(R.string.file_not_exit_note).setPositiveButton(
					getString(R.string.sure), new NotFoundListener(this, item)).create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_download_activity);
		listView = (ListView) findViewById(R.id.app_download_listview);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		downloadList = new ArrayList();

	}

	/**
	 * A single receiver instance, so the one `unregisterReceiver` call in `onStop` removes all
	 * four registrations.
	 */
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result;
		switch (id) {
		case LONG_PRESS_DIALOG:
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.appmanage_longpress_dialog, null);
			AlertDialogBuilder builder = new AlertDialogBuilder(this.getParent());
			builder.setTitle(R.string.more_about).setContentView(layout).setCancelable(true);
			((Button) layout.findViewById(R.id.btn_dialog_share)).setOnClickListener(new ShareListener(
					this));
			((Button) layout.findViewById(R.id.btn_dialog_delete))
					.setOnClickListener(new DeleteListener(this));
			result = builder.create();
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this, App_NotInstall_Detail_Activity.class);
		Bundle bundle = new Bundle();
		// Passes the entry's id, name and provider, and marks the download manager as the caller
		// with "where".
		bundle.putInt("app_id", ((AppDisplayItem) downloadList.get(position)).id);
		bundle.putString("app_name", ((AppDisplayItem) downloadList.get(position)).name);
		bundle.putString("app_provider", ((AppDisplayItem) downloadList.get(position)).provider);
		bundle.putString("where", "downmanage");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		selectedItem = (AppDisplayItem) downloadList.get(position);
		showDialog(LONG_PRESS_DIALOG);
		// Returning true consumes the long press, so no normal item click follows.
		return true;
	}

	@Override
	protected void onResume() {
		// Four actions share one receiver. Refreshing on every resume picks up changes made to the
		// shared map while this screen was away.
		registerReceiver(this.downloadReceiver, new IntentFilter("bestpay_action_down_sucess"));
		registerReceiver(this.downloadReceiver, new IntentFilter("bestpay_action_app_install"));
		registerReceiver(this.downloadReceiver, new IntentFilter("bestpay_action_down_fail"));
		registerReceiver(this.downloadReceiver, new IntentFilter("bestpay_action_down_loading"));
		refreshList();
		super.onResume();
	}

	@Override
	public boolean onSearchRequested() {
		// Returning true without calling super means the search key opens no search UI here.
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(this.downloadReceiver);
	}

}
