/*
 * Shows the home screen: a header with scan and barcode buttons, a banner ad strip and a grid of
 * child apps. On creation it fills the app list and banner list from the copies cached in
 * SettingManager, builds both adapters and registers on EventBus. Successful GetAppListEvent or
 * GetBannerAdListEvent results make it rebuild the matching adapter from that cache. A tap on an
 * app goes through itemClickMethod, which opens a category screen or acts on the app's state in
 * AppManager. A sub-app named in push data runs through the same path on each resume, and finalApp
 * holds the app that waits on a login so onActivityResult can start it.
 */
package com.evlevio.bestpayclient.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.adapter.IndexAppAdapter;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.base.BaseFragment;
import com.evlevio.bestpayclient.bll.mananger.AppManager;
import com.evlevio.bestpayclient.bll.mananger.AppManager.AppChanged;
import com.evlevio.bestpayclient.bll.mananger.JPushInfoManager;
import com.evlevio.bestpayclient.bll.mananger.SettingManager;
import com.evlevio.bestpayclient.dal.bean.AdNoticeBean;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.GetAppListEvent;
import com.evlevio.bestpayclient.event.GetBannerAdListEvent;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.AppListResponse;
import com.evlevio.bestpayclient.network.bean.response.ChildApp;
import com.evlevio.bestpayclient.network.bean.response.NoticeItem;
import com.evlevio.bestpayclient.ui.activity.BarCodeActivity;
import com.evlevio.bestpayclient.ui.activity.IndexTwoLevelActivity;
import com.evlevio.bestpayclient.ui.activity.ScanResultActivity;
import com.evlevio.bestpayclient.ui.view.AdNoticeAdapter;
import com.evlevio.bestpayclient.ui.view.AdNoticeView;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.NoScrollGridView;
import com.evlevio.bestpayclient.ui.view.titlebar.TitleArgBuilder;
import com.evlevio.bestpayclient.ui.view.titlebar.TitleBuilder;
import com.evlevio.bestpayclient.util.BestPayStatic;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Platform;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.util.DisplayMetricsUtil;
import com.evlevio.util.LayoutSizer;
import com.evlevio.util.TalkingDataBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends BaseFragment {
	IndexAppAdapter adapter;
	private AdNoticeView adview;
	private NoScrollGridView appListView;
	/**
	 * App last sent through the state switch in itemClickMethod; header clicks set it to null so
	 * that a login begun from the header opens no app afterwards.
	 */
	ChildApp finalApp;
	AppManager appManager;
	private AppChanged appChanged;
	private View rootView;
	Activity context;
	private String subAppName = null;
	private String subAppParam = null;
	/**
	 * Set to true by startSubApp just before itemClickMethod so the category check is skipped; a
	 * grid tap sets it back to false.
	 */
	private boolean isFromJPush = false;
	private static final int REQUEST_LOGIN = 11002;

	/**
	 * Copies every field of each cached NoticeItem into an AdNoticeBean. The strip is hidden when
	 * there is no cached response, no list or an empty list, e.g. three items give three beans and
	 * a visible strip. An adapter is still set in each case, with an empty list when nothing was
	 * cached.
	 */
	private void initAdAdapter() {
		List<AdNoticeBean> adBeans = new ArrayList<AdNoticeBean>();
		AdListResponse response = SettingManager.getInstance(context)
				.getSaveBannerAdList();
		if (response != null && response.getAdList() != null) {
			List<NoticeItem> items = response.getAdList();
			for (int i = 0; i < items.size(); i++) {
				AdNoticeBean bean = new AdNoticeBean();
				bean.setAdId(items.get(i).getId());
				bean.setAdImag(items.get(i).getImage());
				bean.setAdText(items.get(i).getText());
				bean.setAdAction(items.get(i).getAction());
				bean.setAdMsgId(items.get(i).getMsgId());
				bean.setAdAppid(items.get(i).getAppid());
				bean.setAdUrl(items.get(i).getUrl());
				bean.setAdCreateDate(items.get(i).getCreateDate());
				adBeans.add(bean);
			}
		if(adBeans.size() == 0){
			adview.setVisibility(View.GONE);
		}else{
			adview.setVisibility(View.VISIBLE);
		}
		} else {
			adview.setVisibility(View.GONE);
		}
		AdNoticeAdapter adNoticeAdapter = new AdNoticeAdapter(context, adBeans);
		adview.setAdapter(adNoticeAdapter);
	}

	/**
	 * Runs on creation and after each successful app list event, so it first detaches the old
	 * click listener and unregisters the old AppChanged; otherwise an earlier listener would stay
	 * registered and keep refreshing a discarded adapter.
	 */
	private void initAppAdapter() {
		if (adapter != null) {
			adapter.setItemClickListener(null);
		}
		if (appChanged != null) {
			appManager.removeChanageedListener(appChanged);
			appChanged = null;
		}
		adapter = new IndexAppAdapter(context, appManager.getApps(),
				BestPayStatic.GRID_NUM_COLUMN);
		appListView.setAdapter(adapter);
		adapter.setItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				itemClickMethod(position, null);

			}
		});
		appManager.autoUpdate(context);
		appChanged = new AppChanged() {

			@Override
			public void onChanged() {
				adapter.notifyDataSetChanged();

			}
		};
		appManager.addChanagedListener(appChanged);
	}

	/**
	 * Scan and barcode screens open only for a logged-in user; otherwise the login screen starts
	 * instead.
	 */
	private View.OnClickListener headerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finalApp = null;
			if (AccountService.getInstance(context).isLoggedIn()) {
				if (v.getId() == R.id.rl_barcode) {
					startActivity(new Intent(context, BarCodeActivity.class));
				} else if (v.getId() == R.id.rl_scan) {
					startActivity(new Intent(context, ScanResultActivity.class));
				}
			} else {
				startLoginActivity();
			}
		}
	};

	private void initView() {
		appListView = (NoScrollGridView) rootView
				.findViewById(R.id.appviewflow);
		adview = (AdNoticeView) rootView.findViewById(R.id.ad_index_adview);
		// Sizes follow the screen: on a 1080 px wide, 1920 px high screen the ad strip is 1080/4 =
		// 270 px, the header 1920/5 = 384 px and each icon 1080/9 = 120 px square.
		LayoutSizer.getInstance().setHeight(adview,
				DisplayMetricsUtil.getScreenWidth(context) / 4);
		View header = rootView.findViewById(R.id.header_layout);
		LayoutSizer.getInstance().setHeight(header,
				DisplayMetricsUtil.getScreenHeight(context) / 5);
		LayoutSizer.getInstance().setSize(header.findViewById(R.id.iv_scan),
				DisplayMetricsUtil.getScreenWidth(context) / 9,
				DisplayMetricsUtil.getScreenWidth(context) / 9);
		LayoutSizer.getInstance().setSize(header.findViewById(R.id.iv_barcode),
				DisplayMetricsUtil.getScreenWidth(context) / 9,
				DisplayMetricsUtil.getScreenWidth(context) / 9);
		header.findViewById(R.id.rl_scan).setOnClickListener(headerClickListener);
		header.findViewById(R.id.rl_barcode).setOnClickListener(
				headerClickListener);
	}

	/**
	 * 检查极光推送是否带有要打开的子应用参数
	 */
	private boolean isNeedStartSubApp() {
		// The first element of the push list becomes subAppName, and each later element overwrites
		// subAppParam, so only the last one is kept; an empty list returns false even when the
		// flag says parameters exist.
		JPushInfoManager manager = JPushInfoManager.getInstance();
		boolean isNeed = false;
		if (!manager.isHasSubAppParam()) {
			return isNeed;
		}
		ArrayList<String> mArrayList = manager.getSubAppParam();
		for (int i = 0; i < mArrayList.size(); i++) {
			if (i == 0) {
				subAppName = mArrayList.get(i);
				Log.v("AppListFragment", "Show me the sub app name: "
						+ subAppName);
			} else {
				subAppParam = mArrayList.get(i);
			}
			isNeed = true;
		}
		return isNeed;
	}

	/**
	 * position is read only when app is null, i.e. for a grid tap; push launches pass position -1
	 * together with the app.
	 */
	final void itemClickMethod(int position, ChildApp app) {
		ChildApp childApp;
		if (app == null) {
			childApp = adapter.getApp(position);
			isFromJPush = false;
		} else {
			childApp = app;
		}
		TalkingDataBridge.onEventWithLabel("大厅首页子应用", childApp.getName());
		// Category entries open IndexTwoLevelActivity with their appId, except when the launch
		// came from push data.
		if (appManager.isClass(childApp) && !isFromJPush) {
			Intent intent = new Intent(context, IndexTwoLevelActivity.class);
			intent.putExtra("appId", childApp.getAppId());
			startActivity(intent);
		} else {
			// Stored before the switch so that when startApp sends the user to login,
			// onActivityResult can start this app afterwards.
			finalApp = childApp;
			// States 4, 7 and 9 download, 2 goes to the update flow, 10 uninstalls, 6 pauses, 3
			// starts the app or uninstalls it when it fails the isAppIegal check, 5 installs and
			// falls back to downloading when installApp returns false; other values do nothing.
			switch (appManager.getAppFourceState(childApp)) {
			case 3: {
				if (appManager.isAppIegal(childApp)) {
					TalkingDataBridge.onEventWithLabel("大厅首页子应用", "打开"
							+ childApp.getName());
					startApp(childApp);
				} else {
					appManager.uninstallApp(context, childApp);
				}
				break;
			}
			case 4:
				TalkingDataBridge.onEventWithLabel("大厅首页子应用", "下载"
						+ childApp.getName());
				appManager.downloadApp(childApp);
				// The grid is refreshed after each state change so the item redraws with its new
				// state.
				adapter.notifyDataSetChanged();
				break;
			case 7:
			case 9:
				appManager.downloadApp(childApp);
				TalkingDataBridge.onEventWithLabel("大厅首页子应用", "下载"
						+ childApp.getName());
				adapter.notifyDataSetChanged();
				break;
			case 2:
				showUpdateDialog(childApp);
				break;
			case 10:
				appManager.uninstallApp(context, childApp);
				break;
			case 6:
				appManager.pause(childApp);
				adapter.notifyDataSetChanged();
				break;
			case 5: {
				TalkingDataBridge.onEventWithLabel("大厅首页子应用", "安装"
						+ childApp.getName());
				if (!appManager.installApp(childApp, null)) {
					appManager.downloadApp(childApp);
				}
				adapter.notifyDataSetChanged();
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Non-cancelable single-button dialog with the app_pause_prompt text, shown by startApp for
	 * apps of type "5".
	 */
	private void showNoticeDilaog() {
		final CustomDialogBuilder builder = new CustomDialogBuilder(
				getActivity());
		builder.setCancelable(Boolean.valueOf(false));
		builder.setMessage(getString(R.string.app_pause_prompt));
		builder.setCanceledOnTouchOutside(false);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.createSingleButtonDialog().show();
	}

	private void showUpdateDialog(final ChildApp childApp) {
		// On Wi-Fi the update downloads at once; on any other network the user confirms first,
		// being warned of carrier data charges, and "取消" only closes the dialog.
		if (Platform.isWifi(context)) {
			appManager.downloadApp(childApp);
			adapter.notifyDataSetChanged();
		} else {
			CustomDialog.Builder builder = new CustomDialog.Builder(context)
					.setMessage(
							"应用需要升级才能正常使用，您现在使用的是运营商网络,下载会产生网络流量费用,是否下载？")
					.setTitle("提示")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									appManager.downloadApp(childApp);
									dialog.dismiss();
									adapter.notifyDataSetChanged();
								}
							});

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.create().show();
		}

	}

	@Override
	protected void initView(View parent) {

	}

	/**
	 * 处理登录之后返回之后的业务
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only REQUEST_LOGIN is handled: the waiting finalApp starts if the user is now logged in,
		// and nothing happens if login was abandoned or finalApp is null.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_LOGIN:
			if (AccountService.getInstance(context).isLoggedIn()) {
				if (finalApp != null) {
					startApp(finalApp);
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters: initView must find adview and appListView before the adapters use them,
		// and cached apps go into AppManager before initAppAdapter reads them.
		context = getActivity();
		rootView = inflater.inflate(R.layout.index_activity, null);
		initView();
		appManager = AppManager.getInstance(context);
		AppListResponse response = SettingManager.getInstance(context)
				.getSavedAppListResponse();
		if (response != null && response.getAppList() != null)
			appManager.setApps(response.getAppList());
		initAppAdapter();
		initAdAdapter();
		// The guard stops a second registration when the view is recreated while this fragment
		// instance is still registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Stops the ad strip's timer and drops the change listener and EventBus registration so no
		// callbacks reach this destroyed fragment.
		adview.cancelTimer();
		if (appChanged != null) {
			appManager.removeChanageedListener(appChanged);
			appChanged = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread; only successful events act, and both rebuild from
	 * SettingManager's cache rather than from the event object.
	 */
	public void onEventMainThread(Event event) {
		if (event instanceof GetAppListEvent) {
			if (event.isSuccess()) {
				AppListResponse response = SettingManager.getInstance(context)
						.getSavedAppListResponse();
				appManager.setApps(response.getAppList());
				initAppAdapter();
			}
		} else if (event instanceof GetBannerAdListEvent) {
			if (event.isSuccess()) {
				initAdAdapter();
			}
		}
	}

	private View.OnClickListener loginClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startLoginActivity();
		}
	};

	@Override
	public void onResume() {
		// Logged-in users see only the logo; otherwise the title bar also offers a "登录" text that
		// starts the login screen.
		if (AccountService.getInstance(context).isLoggedIn()) {
			TitleBuilder
					.getInstance(rootView)
					.build(TitleArgBuilder
							.getMiddleIconTitle(R.drawable.bestpay_topbar_logo));
		} else {
			TitleBuilder
					.getInstance(rootView)
					.build(TitleArgBuilder
							.getMiddleIconRightTextTitle(
									R.drawable.bestpay_topbar_logo, "登录",
									loginClickListener));
		}
		super.onResume();
		// Push parameters are checked on every resume, after the title bar is built.
		if (isNeedStartSubApp()) {
			startSubApp();
		}
	}

	private void startSubApp() {
		// Looks the app up by the pushed name; when none matches, a toast shows the name followed
		// by "未找到".
		ChildApp app = appManager.findAppByName(subAppName);
		if (app != null) {
			isFromJPush = true;
			itemClickMethod(-1, app);
		} else {
			Toast.makeText(context, subAppName + "未找到",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void startApp(ChildApp app) {
		// Not being logged in sends the user to login; when logged in, apps of type "5" get the
		// pause notice dialog and all other types are started through AppManager.
		if (!AccountService.getInstance(context).isLoggedIn()) {
			startLoginActivity();
		} else {
			if (!app.getType().equals("5")) {
				appManager.startApp(context, app);
			} else if (app.getType().equals("5")) {
				showNoticeDilaog();
			}

		}
	}

}
