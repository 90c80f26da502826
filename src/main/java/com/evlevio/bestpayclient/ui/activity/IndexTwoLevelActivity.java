/*
 * Shows the children of one app category, looked up from the "appId" extra, in a grid under the
 * category's name, and finishes at once if no category has that id. Tapping a child category opens
 * another instance of this activity one level deeper; tapping an app acts on the state AppManager
 * reports for it, downloading, installing, pausing, starting or uninstalling it. A change listener
 * registered with AppManager refreshes the grid while the screen lives and is removed in
 * onDestroy.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.ui.view.IndexGridAdapter;
import com.evlevio.bestpayclient.util.Platform;
import com.evlevio.commonui.dialog.CustomDialogBuilder;

public class IndexTwoLevelActivity extends BaseActivity {

	private TextView topBarTxtView;
	private GridView twoLevelGridView;

	IndexGridAdapter adapter;
	SharedPreferences.Editor editor;
	private SharedPreferences pref;

	AppManager appManager;

	private LoadingProgressDialog noticeWaitting;

	private ApplicationVar var;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_two_level_activity);
		appManager = AppManager.getInstance(this);
		var = (ApplicationVar) getApplication();

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		topBarTxtView = (TextView) findViewById(R.id.top_bar_txt_view);
		twoLevelGridView = (GridView) findViewById(R.id.twolevelgridview);
		String appId =  getIntent().getStringExtra("appId");
		ChildApp childApp = appManager.findClassById(appId);
		// Returning here skips the adapter, listener and click setup, so nothing else in onCreate
		// runs for an unknown id.
		if (childApp == null) {
			finish();
			return;
		}
		adapter = new IndexGridAdapter(this, childApp.getChildren(),twoLevelGridView);
		twoLevelGridView.setAdapter(adapter);
		appManager.addChanagedListener(appChanged);

		topBarTxtView.setText(childApp.getName());
		twoLevelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChildApp oneLevelApp = adapter.getItem(position);
				if (appManager.isClass(oneLevelApp)) {
					Intent intent = new Intent(IndexTwoLevelActivity.this,
							IndexTwoLevelActivity.class);
					intent.putExtra("appId", oneLevelApp.getAppId());
					startActivity(intent);
				} else {
					// Each branch that starts, pauses or restarts a download calls
					// notifyDataSetChanged so the tapped cell redraws at once; states not listed
					// do nothing.
					switch (appManager.getAppFourceState(oneLevelApp)) {
					case 2:
						showUpdateDialog(oneLevelApp);
						break;
					case 3:
						// A state-3 app is started only when isAppIegal returns true; otherwise it
						// is uninstalled.
						if (appManager.isAppIegal(oneLevelApp)) {
							startApp(oneLevelApp);
						} else {
							appManager.uninstallApp(getApplication(), oneLevelApp);
						}
						break;
					case 4:
						appManager.downloadApp(oneLevelApp);
						adapter.notifyDataSetChanged();
						break;
					case 5:
						// If installApp returns false, the package is downloaded again.
						if (!appManager.installApp(oneLevelApp, null)) {
							appManager.downloadApp(oneLevelApp);
						}
						adapter.notifyDataSetChanged();
						break;
					case 6:
						appManager.pause(oneLevelApp);
						adapter.notifyDataSetChanged();
						break;
					case 7:
					case 9:
						appManager.downloadApp(oneLevelApp);
						adapter.notifyDataSetChanged();
						break;
					case 10:
						appManager.uninstallApp(getApplication(), oneLevelApp);
						break;
					default:
						break;
					}
				}
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.removeChanageedListener(appChanged);
	}

	/**
	 * Refreshes the grid on any change AppManager reports, not only after taps on this screen.
	 */
	private AppManager.AppChanged appChanged = new AppManager.AppChanged() {
		@Override
		public void onChanged() {
			adapter.notifyDataSetChanged();
		}
	};

	final void showUpdateDialog(final ChildApp oneLevelApp) {
		// On Wi-Fi the download starts without asking; on any other network the user confirms
		// first, and cancelling leaves the app as it is.
		if (Platform.isWifi(this)) {
			appManager.downloadApp(oneLevelApp);
			adapter.notifyDataSetChanged();
		} else {
			new CustomDialog.Builder(this)
					.setMessage(
							"应用需要升级才能正常使用，您现在使用的是运营商网络,下载会产生网络流量费用,是否下载？")
					.setTitle("提示")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									appManager.downloadApp(oneLevelApp);
									dialog.dismiss();
									adapter.notifyDataSetChanged();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
		}
	}

	private void showNoticeDilaog(){
		CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
		// The notice cannot be dismissed with back or an outside touch; only its single button
		// closes it.
		customDialogBuilder.setCancelable(false);
		customDialogBuilder.setMessage(this.getString(R.string.app_pause_prompt));
		customDialogBuilder.setCanceledOnTouchOutside(false);
		customDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customDialogBuilder.createSingleButtonDialog().show();
	}

	public void startApp(ChildApp app){
		// Without a login, the login screen is started with request code 1022 and the app is not
		// opened. When logged in, an app of type "5" only shows the pause notice instead of
		// launching.
		if (!AccountService.getInstance(this).isLoggedIn()) {
			startLoginActivity(1022);
		} else {
			if (!app.getType().equals("5"))
				appManager.startApp(this, app);//打开应用
			else{
				showNoticeDilaog();
			}
		}
	}
}
