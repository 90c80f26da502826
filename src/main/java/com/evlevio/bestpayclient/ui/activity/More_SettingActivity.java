/*
 * Shows one of three settings panels, picked by the "name" extra of the starting intent: offline
 * payment, event reminders, or automatic update checks. The reminder and update switches take
 * their state from the default shared preferences and pass changes to separate listener classes.
 * The offline payment switch goes through a login check, an account-open check and a confirm
 * dialog, then runs QueryOfflinePayTask or OpenCloseOfflinePayTask. Those tasks, their login
 * callbacks and the dialog listeners write back into the package-private fields isOpen, status,
 * key, callTime and prompt and into the switch views. Dialogs are built lazily by onCreateDialog
 * from integer ids, with id 2 as the shared waiting dialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.CustomProgressBarDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;
import com.tendcloud.tenddata.TCAgent;

/**
 * 更多菜单中“设置”模块下的各个设置选项的Activity
 */
public class More_SettingActivity extends Activity {
	/**
	 * Dialog ids for showDialog and onCreateDialog; the tasks and login callbacks in this package
	 * use the literal 2 for the waiting dialog, so that value has to stay in step with them.
	 */
	private static final int DIALOG_ACCOUNT_NOT_OPEN = 1;
	private static final int DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING = 2;
	private static final int DIALOG_OFFLINE_PAY_OPEN = 3;
	private static final int DIALOG_OFFLINE_PAY_CLOSE = 4;
	private static final int DIALOG_LOGIN_OUT = 5;
	/**
	 * Request code for LoginActivity; onActivityResult re-runs the offline payment query only for
	 * this code.
	 */
	private final static int REQUEST_CODE = 1000;
	/**
	 * Default shared preferences, set in onCreate before initView because checkshow reads switch
	 * states through it; NotiCheckedChangeListener also writes through it.
	 */
	SharedPreferences pref;
	/**
	 * Message for the waiting dialog; callers set it before each showDialog(2), and onCreateDialog
	 * reads it when building that dialog.
	 */
	String prompt = "";

	TextView offlinePayState, appUpdateStateTV, appUpdateStateInfos;
	CheckBox offlinePayChange;
	/**
	 * Server STATUS string from the last successful query, or "3" after queryOfflineError; "3"
	 * makes every later state label read unknown.
	 */
	String status;

	/**
	 * Offline payment state as this screen sees it; openOrCloseOfflinePay sets it to the requested
	 * value before the request runs, and the error and back/cancel paths put back the previous
	 * one.
	 */
	boolean isOpen = false;
	/**
	 * KEY and CALLTIME from the last successful query, passed unchanged as the last two arguments
	 * of the open/close request.
	 */
	String key;
	String callTime;
	private AsyncTask<String, Void, String> task;

	/** 活动提醒的CheckBox */
	private CheckBox openCloseNoti;

	/** 升级按钮checkbox */
	private CheckBox appUpdateChange;

	/**
	 * Containers for the three panels; for a recognised tab name checkshow shows one and hides the
	 * other two.
	 */
	private LinearLayout layout_xianxia_set, layout_appupdate_set,
			layout_notice_set;

	/**
	 * A null or unrecognised tab name changes nothing and leaves the visibility defined in the
	 * layout. The offline panel queries the server only when the user is logged in and the account
	 * is open; the other two panels just copy their stored flag into the switch.
	 */
	private void checkshow(String tab) {
		if ("线下".equals(tab)) {
			layout_xianxia_set.setVisibility(View.VISIBLE);
			layout_appupdate_set.setVisibility(View.GONE);
			layout_notice_set.setVisibility(View.GONE);
			if (checkIsLogin() && ((ApplicationVar) getApplication()).isAccountOpen()) {
				queryOfflinePayinfo();
			}

		} else if ("消息".equals(tab)) {
			layout_xianxia_set.setVisibility(View.GONE);
			layout_appupdate_set.setVisibility(View.GONE);
			layout_notice_set.setVisibility(View.VISIBLE);

			// Reads as on when the key has never been written.
			boolean isNotiOpen = isSettedNoti();
			if (isNotiOpen) {
				openCloseNoti.setChecked(true);
			} else {
				openCloseNoti.setChecked(false);
			}
		} else if ("应用".equals(tab)) {
			layout_xianxia_set.setVisibility(View.GONE);
			layout_appupdate_set.setVisibility(View.VISIBLE);
			layout_notice_set.setVisibility(View.GONE);
			// Reads as off when the key has never been written.
			boolean iscan = isSettedUpdate();
			if (iscan) {
				appUpdateChange.setChecked(true);
				appUpdateStateTV
						.setText(R.string.menu_setting_app_update_opened);
				appUpdateStateInfos
						.setText(R.string.menu_setting_app_update_closed_infos);
			} else {
				appUpdateChange.setChecked(false);
				appUpdateStateTV
						.setText(R.string.menu_setting_app_update_closed);
				appUpdateStateInfos
						.setText(R.string.menu_setting_app_update_closed_infos);
			}
		}
	}

	/**
	 * 初始化设置
	 */
	private void initView() {
		// The tab name arrives in the "name" extra of this intent.
		Intent intent2 = getIntent();
		LinearLayout topLayout = (LinearLayout) this
				.findViewById(R.id.bestpay_top_layout);
		Util.setTopBg(this, topLayout, getString(R.string.more_title_set));
		offlinePayState = (TextView) findViewById(R.id.menu_setting_offline_payment_account_state_detail);
		appUpdateStateTV = (TextView) findViewById(R.id.menu_update_state);
		appUpdateStateInfos = (TextView) findViewById(R.id.menu_update_infos);

		openCloseNoti = (CheckBox) findViewById(R.id.menu_activity_checkBox);
		appUpdateChange = (CheckBox) findViewById(R.id.menu_update_checkBox);
		offlinePayChange = (CheckBox) findViewById(R.id.menu_offline_payment_checkBox);
		if (intent2 != null) {
			String ondo = intent2.getStringExtra("name");
			checkshow(ondo);
		}
	}

	/**
	 * 是否设置活动提醒
	 */
	private boolean isSettedNoti() {
		boolean isnoti = false;
		// A missing key reads as true, so reminders count as on until the switch is first turned
		// off.
		isnoti = pref.getBoolean("issettednoticheck", true);
		return isnoti;
	}

	/**
	 * 是否自动检测软件版本更新
	 */
	private boolean isSettedUpdate() {
		boolean isupdate = false;

		// A missing key reads as false, so automatic update checks stay off until the user enables
		// them.
		isupdate = pref.getBoolean("issettedupdatecheck", false);
		return isupdate;
	}

	/**
	 * 升级版本滑动按钮Listener监听事件
	 */
	class AppUpdateCheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {

		/**
		 * Creates a new AppUpdateCheckListener for each change and forwards the event to it.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			new AppUpdateCheckListener(More_SettingActivity.this).onCheckedChanged(buttonView, isChecked);
		}

	}

	/**
	 * A click on a CheckBox has already flipped its checked state when this runs, so every path
	 * that does not reach the server has to put it back; the back and cancel listeners of the
	 * confirm dialogs do that.
	 */
	private class OfflinePayClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Not logged in: start LoginActivity for a result so that onActivityResult can run the
			// query once login succeeds.
			if (!checkIsLogin()) {
				Intent intent = new Intent(More_SettingActivity.this,
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, REQUEST_CODE);
				return;
			}
			// Logged in but the account is not open: offer to open the account instead.
			if (!((ApplicationVar) getApplication()).isAccountOpen()) {
				showDialog(DIALOG_ACCOUNT_NOT_OPEN);
				return;
			}
			// The choice between closing and opening comes from isOpen, not from the box, which
			// the click has already flipped.
			showDialog(isOpen ? DIALOG_OFFLINE_PAY_CLOSE : DIALOG_OFFLINE_PAY_OPEN);
		}

	}

	/**
	 * Called when an open/close attempt fails. It flips isOpen back, because openOrCloseOfflinePay
	 * had already set it to the requested value, and redraws the switch and label to match; status
	 * "3" forces the unknown label either way.
	 */
	final void openOrCloseOfflineError() {
		if (isOpen) {
			isOpen = false;
			offlinePayChange.setChecked(false);
			if (!status.equals("3"))
				offlinePayState
						.setText(R.string.menu_setting_offline_payment_account_state_closed);
			else
				offlinePayState
						.setText(R.string.menu_setting_offline_payment_account_state_unknown);
		} else {
			isOpen = true;
			offlinePayChange.setChecked(true);
			if (!status.equals("3"))
				offlinePayState
						.setText(R.string.menu_setting_offline_payment_account_state_opened);
			else
				offlinePayState
						.setText(R.string.menu_setting_offline_payment_account_state_unknown);
		}
	}

	/**
	 * Sends the open ("1") or close ("2") request. The product number and location come from
	 * AccountPrefs, and key and callTime from the last successful query. isOpen is set here so a
	 * retry after re-login can reuse the requested value.
	 */
	final void openOrCloseOfflinePay(boolean openOrClose) {
		task = new OpenCloseOfflinePayTask(this);
		isOpen = openOrClose;
		String temp = isOpen ? "1" : "2";
		AccountPrefs prefs = AccountPrefs.getInstance(this);
		String productNO = prefs.getProductNo();
		String location = prefs.getLocationUpdate();
		task.execute(productNO, location, temp, key, callTime);
	}

	/**
	 * After a failed query, status "3" makes later label updates show unknown, and the switch is
	 * shown as off.
	 */
	final void queryOfflineError() {
		status = "3";
		offlinePayChange.setChecked(false);
		offlinePayState
				.setText(R.string.menu_setting_offline_payment_account_state_unknown);
	}

	/**
	 * Queries the status for the stored product number and location; QueryOfflinePayTask shows the
	 * waiting dialog and writes status, key, callTime and isOpen back here.
	 */
	final void queryOfflinePayinfo() {
		task = new QueryOfflinePayTask(this);
		AccountPrefs prefs = AccountPrefs.getInstance(this);
		String productNO = prefs.getProductNo();
		String Location = prefs.getLocationUpdate();
		task.execute(productNO, Location);
	}

	/**
	 * 设置Listener监听
	 */
	private void setUpListener() {
		openCloseNoti.setOnCheckedChangeListener(new NotiCheckedChangeListener(this));
		appUpdateChange
				.setOnCheckedChangeListener(new AppUpdateCheckedChangeListener());

		// The offline switch uses a click listener, not a checked-change listener, so the
		// setChecked calls made by the tasks and dialog listeners do not start another request.
		offlinePayChange.setOnClickListener(new OfflinePayClickListener());
	}

	/**
	 * Any login type above 0 counts as logged in.
	 */
	public boolean checkIsLogin() {
		ApplicationVar appvar = (ApplicationVar) this.getApplication();
		Log.d("login", "loginType:" + appvar.getLoginType());
		return appvar.getLoginType() > 0;
	}

	public void closeSystemKeyBoard(EditText ett) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(ett.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the login started with REQUEST_CODE triggers a new query, and only
		// when the user is now logged in.
		if (requestCode == REQUEST_CODE && checkIsLogin()) {
			queryOfflinePayinfo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_setting_activity);
		this.getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Must be set before initView, whose checkshow reads it.
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		initView();
		// Listeners are attached after initView, so the setChecked calls in checkshow do not fire
		// them.
		setUpListener();

	}

	/**
	 * The platform builds each id once and reuses that dialog on later showDialog calls until
	 * removeDialog drops it; this is why callers remove id 2 before showing it again with a new
	 * prompt. Ids not listed return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_ACCOUNT_NOT_OPEN:
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.note)
					.setMessage(R.string.account_open_account_note_open)
					.setNegativeButton(R.string.cancel,
							new DismissDialogClickListener(this))
					.setPositiveButton(R.string.account_open_account_open_online,
							new OpenAccountClickListener(this)).setCancel(true)
					.setCancelListener(new AccountNoteCancelListener(this));
			dialog = builder.create();
			break;
		case DIALOG_LOGIN_OUT:
			CustomDialog.Builder builder6 = new CustomDialog.Builder(this);
			builder6.setTitle(R.string.note)
					.setMessage(R.string.is_login_out)
					.setNegativeButton(R.string.cancel,
							new LogoutCancelListener())
					.setPositiveButton(R.string.sure, new LogoutConfirmListener());
			dialog = builder6.create();
			break;
		// Both confirm dialogs pair a confirm button that sends the request with a back button and
		// a cancel listener that restore the switch.
		case DIALOG_OFFLINE_PAY_CLOSE:
			CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
			builder2.setTitle(R.string.note)
					.setMessage(R.string.menu_setting_offline_payment_close_info)
					.setNegativeButton(R.string.telecom_back,
							new OfflinePayCloseBackListener(this))
					.setPositiveButton(R.string.menu_setting_offline_payment_close_btn,
							new OfflinePayCloseConfirmListener(this)).setCancel(true)
					.setCancelListener(new OfflinePayCloseCancelListener(this));
			dialog = builder2.create();
			break;
		case DIALOG_OFFLINE_PAY_OPEN:
			CustomDialog.Builder builder3 = new CustomDialog.Builder(this);
			builder3.setTitle(R.string.note)
					.setMessage(R.string.menu_setting_offline_payment_open_info)
					.setNegativeButton(R.string.telecom_back,
							new OfflinePayOpenBackListener(this))
					.setPositiveButton(R.string.menu_setting_offline_payment_open_btn,
							new OfflinePayOpenConfirmListener(this)).setCancel(true)
					.setCancelListener(new OfflinePayOpenCancelListener(this));
			dialog = builder3.create();
			break;
		case DIALOG_OFFLINE_PAY_OPEN_CLOSE_WAITTING:
			LoadingProgressDialog.Builder builder5 = new LoadingProgressDialog.Builder(
					this);
			// prompt is read only when the dialog is created, so a cached dialog keeps its old
			// message until it is removed.
			builder5.setTitle(R.string.note).setMessage(prompt).setCancel(true);
			dialog = builder5.createGif();
			break;
		}

		return dialog;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	/**
	 * Starts LoginActivity for a result with REQUEST_CODE, so a successful login runs the query
	 * again through onActivityResult.
	 */
	public void startLoginActivity(int requestType) {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Dismisses the logout confirmation and does nothing else.
	 */
	class LogoutCancelListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	class LogoutConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
}
