/*
 * Hosts four child activities as tabs inside one ActivityGroup, swapping the decor view of the
 * chosen child into bodyLayout and highlighting its bottom-bar icon. Tab changes come from clicks
 * on the four bar layouts or from D-pad keys, and both paths go through showTab, with currentTab
 * recording the selection. On creation it also uploads the stored app list in the background and
 * wires a scrolling notice strip whose touches open a notice detail page. Dialogs are built on
 * demand by id, and the back key only opens the exit dialog.
 */
package com.evlevio.bestpayclient;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.db.AppRecord;
import com.evlevio.bestpayclient.task.DownloadRunnable;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.DownloadUtil;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.AutoScrollTextView;
import com.evlevio.bestpayclient.view.ProgressDialog2;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MainActivity110_test extends ActivityGroup implements View.OnClickListener, View.OnTouchListener {
	private LinearLayout indexLayout;

	private LinearLayout accountLayout;

	private LinearLayout menuLayout;

	private LinearLayout appLayout;

	private ImageView indexIcon;

	private ImageView accountIcon;

	private ImageView menuIcon;

	private ImageView appIcon;

	// 当前页面布局
	private LinearLayout bodyLayout;

	/**
	 * 首页
	 */
	private final int indexTab = 0;

	/**
	 * 账户
	 */
	private final int accountTab = 1;

	/**
	 * 服务
	 */
	private final int appTab = 2;

	/**
	 * 更多
	 */
	private final int menuTab = 3;

	/**
	 * Index of the selected tab, 0 to 3; set from the "page" extra in onCreate and changed by
	 * clicks and D-pad keys.
	 */
	private int currentTab = 0;

	private final int tabFour = 4;

	private final int tabFive = 5;

	private final int tabSix = 6;

	private final int tabSeven = 7;

	private final int exitDialogId = 101;

	private final int networkErrorDialogId = 102;

	private final int updateDialogId = 103;

	private final int downloadDialogId = 104;

	private final int checkDialogId = 105;

	private final int updateMenuDialogId = 11;

	private final int noUpdateDialogId = 12;

	String pendingAppKey = "";

	String pendingAppName = "";

	private String fromSource = "";

	SharedPreferences preferences;

	/**
	 * Receives download messages; startDownload and DownloadRunnable post to it.
	 */
	Handler handler = new MainHandler2(this);

	/**
	 * Set only when the download dialog is created, so it stays null until that dialog has been
	 * built once.
	 */
	ProgressDialog2 progressDialog;

	// 滚动消息展示
	AutoScrollTextView topScrollView;

	/**
	 * Kept so onDestroy can cancel the upload if it is still running.
	 */
	AsyncTask uploadTask;

	/**
	 * noticeTexts, noticeWidths and notices are read together in onTouch, where entry i of each
	 * describes the same notice, so the widths must cover every notice in the list.
	 */
	String[] noticeTexts;

	float[] noticeWidths;

	List notices;

	/**
	 * Each case clears the body, sets the chosen icon to its "_2" drawable and the other three to
	 * their plain ones, then starts the child through the local activity manager under a fixed id
	 * and adds its decor view. Any index outside 0 to 3 changes nothing and leaves the current
	 * page in place. The caller must update currentTab itself.
	 */
	private void showTab(int index) {
		Intent i;
		switch (index) {
			case 0:
				bodyLayout.removeAllViews();
				indexIcon.setBackgroundResource(R.drawable.bestpay_index_2);
				accountIcon.setBackgroundResource(R.drawable.bestpay_account);
				appIcon.setBackgroundResource(R.drawable.bestpay_app);
				menuIcon.setBackgroundResource(R.drawable.bestpay_menu);
				i = new Intent(this, IndexActivity.class);
				bodyLayout.addView(this.getLocalActivityManager().startActivity("index", i).getDecorView());
				break;

			case 1:
				bodyLayout.removeAllViews();
				indexIcon.setBackgroundResource(R.drawable.bestpay_index);
				accountIcon.setBackgroundResource(R.drawable.bestpay_account_2);
				appIcon.setBackgroundResource(R.drawable.bestpay_app);
				menuIcon.setBackgroundResource(R.drawable.bestpay_menu);
				i = new Intent(this, AccountActivity.class);
				bodyLayout.addView(this.getLocalActivityManager().startActivity("account", i).getDecorView());
				break;

			case 2:
				bodyLayout.removeAllViews();
				indexIcon.setBackgroundResource(R.drawable.bestpay_index);
				accountIcon.setBackgroundResource(R.drawable.bestpay_account);
				appIcon.setBackgroundResource(R.drawable.bestpay_app_2);
				menuIcon.setBackgroundResource(R.drawable.bestpay_menu);
				// Only the app tab passes an extra, which is fromSource under "FROM".
				i = new Intent(this, AppActivity.class);
				Bundle extras = new Bundle();
				extras.putString("FROM", fromSource);
				i.putExtras(extras);
				bodyLayout.addView(this.getLocalActivityManager().startActivity("app", i).getDecorView());
				break;

			case 3:
				bodyLayout.removeAllViews();
				indexIcon.setBackgroundResource(R.drawable.bestpay_index);
				accountIcon.setBackgroundResource(R.drawable.bestpay_account);
				appIcon.setBackgroundResource(R.drawable.bestpay_app);
				menuIcon.setBackgroundResource(R.drawable.bestpay_menu_2);
				i = new Intent(this, MoreActivity.class);
				bodyLayout.addView(this.getLocalActivityManager().startActivity("menu", i).getDecorView());
				break;

			default:
				break;
		}
	}

	/**
	 * Builds a JSON text of every stored app id and hands it to AppListUploadTask with the session
	 * key and phone number. With ids "a" and "b" the text is
	 * {"AppListRecord":[{"APPID":"a"},{"APPID":"b"}]}, and an empty list gives
	 * {"AppListRecord":[]}.
	 */
	private void uploadAppList(String uploadTime) {
		uploadTask = new AppListUploadTask(this);

		String skey = ((ApplicationVar) getApplication()).getSkey();
		String phoneNum = ((ApplicationVar) getApplication()).getPhoneNum();

		AppInfoStore appInfo = new AppInfoStore(this);
		List appInfoList = appInfo.getAppList();

		int appCount = appInfoList.size();

		StringBuffer appXml = new StringBuffer();

		appXml.append("{\"");
		appXml.append("AppListRecord");
		appXml.append("\":[");

		for (int i = 0; i < appCount; i++) {

			appXml.append("{\"APPID\":");

			AppRecord appRecord = (AppRecord) appInfoList.get(i);
			String appId = appRecord.appId;

			appXml.append("\"");
			appXml.append(appId);
			appXml.append("\"");

			appXml.append("}");

			// A comma goes between records but not after the last one.
			if (i != appCount - 1) {
				appXml.append(",");
			}
		}

		appXml.append("]");
		appXml.append("}");

		// The task receives its parameters in this order: session key, phone number, uploadTime,
		// an empty string, "0", then the JSON text.
		uploadTask.execute(new String[] { skey, phoneNum, uploadTime, "", String.valueOf(0), appXml.toString() });
	}

	// 安装下载好的apk
	void installApk(String path) {
		// ACTION_VIEW on a file Uri with the package-archive MIME type hands the APK to the system
		// installer, and NEW_TASK lets it start as its own task.
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	// 开始下载，结果通过handler通知
	void startDownload(String url) {
		// The download runs on a new thread and reports through handler. Message 5 is posted at
		// once when a download starts, and 7 when DownloadUtil refuses it.
		if (DownloadUtil.canDownload()) {
			new Thread(new DownloadRunnable(this, handler, url)).start();
			handler.sendEmptyMessage(5);
		} else {
			handler.sendEmptyMessage(7);
		}
	}

	/**
	 * 页面按钮单击事件监听器
	 */
	public void onClick(View v) {
		// bodyLayout also uses this listener, but its id matches none of these cases, so its
		// clicks fall to default.
		switch (v.getId()) {
			case R.id.bestpay_index_layout:
				showTab(indexTab);
				currentTab = indexTab;
				break;
			case R.id.bestpay_account_layout:
				showTab(accountTab);
				currentTab = accountTab;
				break;
			case R.id.bestpay_app_layout:
				showTab(appTab);
				currentTab = appTab;
				break;
			case R.id.bestpay_menu_layout:
				showTab(menuTab);
				currentTab = menuTab;
				break;
			default:
				break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity106);
		long stime = System.currentTimeMillis();
		Logger.info("logintime", "LoginTime__main:" + stime);
		indexLayout = (LinearLayout) findViewById(R.id.bestpay_index_layout);
		accountLayout = (LinearLayout) findViewById(R.id.bestpay_account_layout);
		appLayout = (LinearLayout) findViewById(R.id.bestpay_app_layout);
		menuLayout = (LinearLayout) findViewById(R.id.bestpay_menu_layout);
		bodyLayout = (LinearLayout) findViewById(R.id.bestpay_body_layout);

		bodyLayout.setOnClickListener(this);
		indexIcon = (ImageView) findViewById(R.id.bestpay_index_layout_img);
		accountIcon = (ImageView) findViewById(R.id.bestpay_account_layout_img);
		menuIcon = (ImageView) findViewById(R.id.bestpay_menu_layout_img);
		appIcon = (ImageView) findViewById(R.id.bestpay_app_layout_img);

		indexLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		appLayout.setOnClickListener(this);
		menuLayout.setOnClickListener(this);

		Bundle bundle = new Bundle();
		bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt gives 0 when "page" is absent, so a bundle without it still opens the
			// index tab. The value is not range-checked, and an index outside 0 to 3 shows no
			// child page.
			currentTab = bundle.getInt("page");
		}
		showTab(currentTab);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// 开始滚动
		topScrollView = (AutoScrollTextView) findViewById(R.id.main_top_autoscrollview);
		// LinkMovementMethod makes links inside the scrolling text clickable.
		topScrollView.setMovementMethod(LinkMovementMethod.getInstance());
		topScrollView.init(getWindowManager());
		topScrollView.setOnTouchListener(this);

		// "0" is passed as the upload time on every creation.
		uploadAppList("0");

		/**
		 * 测试手机屏幕信息
		 */
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics are only logged and nothing else reads them.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int nowWidth = metrics.widthPixels; // 当前分辨率下的pix
		int nowHeigth = metrics.heightPixels; // 当前分辨率下的pix
		float density = metrics.density; // 屏幕密度
		Logger.debug("phone_display", "phone_display_nowWidth_nowHeigth:" + nowWidth + "|" + nowHeigth);
		Logger.debug("phone_display", "phone_display_density:" + density);
		// Multiplies the pixel sizes by density, so 720 px at density 2.0 logs 1440.
		Logger.debug("phone_display", "phone_display_width_height:" + (int) (nowWidth * density) + "|" + (int) (nowHeigth * density));
		Logger.debug("phone_display", "phone_display:" + metrics.densityDpi + "|" + metrics.scaledDensity + "|" + metrics.xdpi);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialogBuilder builder;
		switch (id) {
			// Cancel and confirm each get a listener bound to this activity.
			case exitDialogId:
				Logger.info("bstpay", "dialog_exit");
				AlertDialogBuilder exitBuilder = new AlertDialogBuilder(this, (byte) 0);
				exitBuilder.setTitle(R.string.exit_note).setMessage(R.string.exit_content).setCancelable(true).setNegativeButton(R.string.cancel, new ExitCancelListener(this)).setPositiveButton(R.string.sure,
						new ExitConfirmListener(this));
				dialog = exitBuilder.create();
				break;

			case networkErrorDialogId:
				AlertDialogBuilder networkErrorbuilder = new AlertDialogBuilder(this, (byte) 0);
				networkErrorbuilder.setTitle(R.string.network_error).setMessage(R.string.network_error_message).setNegativeButton(R.string.cancel, new NetworkErrorCancelListener2(this))
						.setPositiveButton(R.string.sure, new NetworkErrorRetryListener(this));
				dialog = networkErrorbuilder.create();
				break;

			case updateDialogId:
				AlertDialogBuilder updateBuilder = new AlertDialogBuilder(this, (byte) 0);
				updateBuilder.setTitle(R.string.note).setMessage(R.string.menu_update_content).setPositiveButton(R.string.sure, new UpdateConfirmListener(this)).setNegativeButton(R.string.cancel, new UpdateCancelListener2(this));
				dialog = updateBuilder.create();
				break;
			case noUpdateDialogId:
				AlertDialogBuilder updateNewestBuilder = new AlertDialogBuilder(this, (byte) 0);
				updateNewestBuilder.setTitle(R.string.note).setMessage(R.string.menu_update_newest).setNegativeButton(R.string.sure, new UpdateNewestListener(this));
				dialog = updateNewestBuilder.create();
				break;
			case downloadDialogId:
				builder = new ProgressDialogBuilder(this);
				builder.setMessage(R.string.downing);
				// The download dialog is also kept in progressDialog, while the check dialog is
				// not stored.
				dialog = progressDialog = builder.create();
				break;
			case checkDialogId:
				builder = new ProgressDialogBuilder(this);
				builder.setMessage(R.string.menu_update_checking);
				dialog = builder.create();
				break;
			default:
				// Unknown ids defer to the framework default.
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only a running upload is cancelled; a pending or finished one is left alone.
		if (uploadTask != null) {
			if (uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
				uploadTask.cancel(true);
			}
		}

	}

	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens the exit dialog and returns true, consuming the key. Every other key
		// is handled here, then also passed to the superclass, and the superclass result is
		// returned.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showDialog(exitDialogId);
		} else {
			// Left and right move one tab and stop at 0 and 3, so at an edge the same tab is shown
			// again. For example, right on tab 3 shows tab 3 again, and left on tab 1 shows tab 0.
			// Down shows the current tab again, and up moves focus to the body.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (currentTab > 0) {
					currentTab--;
					showTab(currentTab);
				} else {
					showTab(0);
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (currentTab < 3) {
					currentTab++;
					showTab(currentTab);
				} else {
					showTab(3);
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				showTab(currentTab);
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				bodyLayout.requestFocus();
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.main_top_autoscrollview:
				// Widths are measured again on every touch event, before the action is checked.
				noticeWidths = topScrollView.measureWidths(noticeTexts);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					float startX0 = 0;
					float startX = topScrollView.getStartX();
					float endX = topScrollView.getEndX();
					// Maps the touch x to a notice by laying the notices end to end from startX
					// minus endX. With startX 100, endX 300 and widths 150 and 120, the first
					// notice spans -200 to -50 and the second spans -50 to 70, so a touch at x 20
					// opens notice 1. Both bounds are exclusive, so a touch exactly on an edge
					// matches neither neighbour.
					float baseX = startX - endX;
					float tempX = 0;

					for (int i = 0; i < notices.size(); i++) {
						Logger.info("autoscroll", "AutoScrollTextView:" + baseX);
						startX0 = baseX;

						endX = startX0 + noticeWidths[i];

						tempX = event.getX();
						if (tempX < endX && tempX > startX0) {
							Intent intent = new Intent(this, More_Notice_DetailActivity.class);
							Bundle bundle = new Bundle();
							String id0 = "";
							if (notices.size() > 0) {
								// The notice map's "id" entry is passed to the detail page under
								// "id".
								id0 = ((Map) notices.get(i)).get("id").toString();
								bundle.putString("id", id0);
								intent.putExtras(bundle);
								startActivity(intent);
							}
							break;
						} else {
							baseX = baseX + noticeWidths[i];
						}
					}

				}
				break;
			default:
				break;
		}

		// Returning false leaves the event to the view's own handling, so the link movement method
		// still receives it.
		return false;
	}

}
