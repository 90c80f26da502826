/*
 * Start-up screen: a timer animates guide dots, the records of an old database are moved into the
 * new app store, and then the network is checked before logging in. On a mobile connection using
 * the ctnet APN, it switches to a ctwap APN, saves the previous APN in preferences and listens for
 * the connectivity broadcast. After that, it shows the agreement or PIN dialog, or connects
 * straight away. connect runs ConnectTask on a worker thread, and results come back as messages to
 * the handler. Dialogs are built on demand in onCreateDialog by integer id, and their listeners
 * receive this activity. The fields prefs, ctnetSwitching, cancelled and backPressCount are shared
 * state that these paths read and change; resetSettings restores the saved APN and clears the
 * session values.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.db.AppInfoStore;
import com.evlevio.bestpayclient.db.AppRecord;
import com.evlevio.bestpayclient.db.LegacyDatabase;
import com.evlevio.bestpayclient.db.OldAppInfo;
import com.evlevio.bestpayclient.network.NetworkHelper;
import com.evlevio.bestpayclient.task.ConnectTask;
import com.evlevio.bestpayclient.task.DownloadTask;
import com.evlevio.bestpayclient.util.AmountFormatter;
import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.util.Logger;
import com.evlevio.bestpayclient.util.StorageHelper;
import com.evlevio.bestpayclient.view.AlertDialogBuilder;
import com.evlevio.bestpayclient.view.InputDialogBuilder;
import com.evlevio.bestpayclient.view.ProgressDialog2;
import com.evlevio.bestpayclient.view.ProgressDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingTestActivity extends Activity {
	/**
	 * Message codes posted to handler; msg_state_text carries a string resource id as its obj.
	 */
	private static final int msg_start = 31;
	private static final int msg_connectfailed = 32;
	private static final int msg_nonetwork = 33;
	private static final int msg_connected = 34;

	private static final int msg_state_text = 35;
	private static final int msg_done = 36;
	private static final String firstLoginKey = "isfirstlogin";

	private ImageView guideDot1;
	private ImageView guideDot2;
	private ImageView guideDot3;
	private ImageView guideDot4;
	private ImageView guideDot5;
	private ImageView guideDot6;
	/**
	 * Filled in onCreate: six dot views in on-screen order and three drawable ids.
	 */
	ImageView guideDots[];
	int guideDotResIds[];

	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int dialog_agreement = 0;
	private static final int dialog_set_pin = 1;
	private static final int dialog_pincode_edit = 2;
	private static final int dialog_pincode_input = 3;
	private static final int dialog_update = 4;
	private static final int dialog_downloading = 5;
	private static final int dialog_timeout = 7;
	private static final int dialog_network_error = 8;
	private static final int dialog_timeout_retry = 9;
	private static final int dialog_network_settings = 10;
	private static final int dialog_sdcard = 11;
	private static final int dialog_note = 12;
	private static final int dialog_wifi = 13;
	private static final int dialog_net_type = 15;
	private static final int dialog_ctnet = 16;

	SharedPreferences prefs;
	TextView versionText;
	/**
	 * The value "0" selects the forced-update message in onCreateDialog; the empty default gives
	 * the unforced one.
	 */
	String updateForce = "";
	String updateVersion = "";
	/**
	 * Both are shown in the note dialog as "text(code)".
	 */
	String errorText;
	String errorCode;

	int retryCount = 0;
	/**
	 * True from the moment networkReceiver is registered for an APN switch until a ctwap APN is
	 * seen. It controls whether the receiver is unregistered and hides the connect-failed message
	 * while connectivity drops during the switch.
	 */
	private boolean ctnetSwitching = false;

	int startIndex = 1;
	private Timer dotTimer;
	/**
	 * These three are created with this at field initialisation, before onCreate runs.
	 */
	Handler handler = new ConnectHandler(this);
	TimerTask dotTask = new DotTimerTask(this);
	private BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);
	/**
	 * Set by the second back press and by resetSettings; while true, the timeout dialogs are not
	 * built.
	 */
	boolean cancelled = false;
	int backPressCount = 0;

	/**
	 * On these exact Build.MODEL values, the ctnet APN is not switched and a notice dialog is
	 * shown instead.
	 */
	String unsupportedModels[] = { "3GC101", "HS-E86" };
	ProgressDialog2 downloadDialog;

	/**
	 * Works only when a network is available. It stores the server URL in the application, posts a
	 * status text matching the given URL, and starts ConnectTask on a new thread that reports back
	 * through handler. Without a network it posts msg_connectfailed, unless an APN switch is in
	 * progress.
	 */
	final void connect(String serverUrl) {
		if (NetworkHelper.isNetworkAvailable(this)) {
			ApplicationVar application = (ApplicationVar) this.getApplication();
			if (serverUrl
					.equals("https://203.0.113.10:8091/MEPF_INF2/httppost")) {
				application.getServerUrl().equals(
						"https://203.0.113.10:8091/MEPF_INF2/httppost");
			}

			application.setServerUrl("https://203.0.113.10:8091/MEPF_INF2/httppost");

			if (serverUrl
					.equals("https://203.0.113.10:8091/MEPF_INF2/httppost")) {
				// The status text is sent as a string resource id, which the handler reads from
				// the message obj.
				handler.sendMessage(handler.obtainMessage(msg_state_text,
						Integer.valueOf(R.string.msg_state_text_check_update_newip)));
			}
			if (serverUrl
					.equals("https://203.0.113.20:8091/MEPF_INF2/httppost")) {
				handler.sendMessage(handler.obtainMessage(msg_state_text,
						Integer.valueOf(R.string.msg_state_text_check_update_oldip)));
			}
			if (serverUrl
					.equals("https://client.wallet.example:8091/MEPF_INF2/httppost")) {
				handler.sendMessage(handler.obtainMessage(msg_state_text,
						Integer.valueOf(R.string.msg_state_text_check_update_domain)));
			}

			// Missing keys give empty strings, which ConnectTask receives unchanged.
			String productno = prefs.getString("bestpay_productno_update", "");
			String location = prefs.getString("bestpay_location_update", "");
			new Thread(new ConnectTask(handler, serverUrl, this,
					productno,location)).start();
		} else {
			if (!ctnetSwitching)
				this.handler.sendEmptyMessage(msg_connectfailed);
		}
	}

	final void checkNetworkState() {
		// 2: wifi, 1: mobile network
		if (NetworkHelper.getNetworkType(this) == 2) {
			showDialog(dialog_wifi);
		} else if (NetworkHelper.getNetworkType(this) == 1) {
			if (NetworkHelper.getApnName(this).equals("ctnet")) {
				String model = Build.MODEL;
				boolean isUnsupported = false;
				// Exact string match against each listed model; the loop stops at the first hit.
				for (int i = 0; i < unsupportedModels.length; i++) {
					if (model.equals(unsupportedModels[i])) {
						isUnsupported = true;
						break;
					}
				}
				if (isUnsupported) {
					showDialog(dialog_ctnet);
				} else {
					// Switch from ctnet to ctwap and remember the previous APN
					ctnetSwitching = true;
					// The receiver is registered before the APN changes, so the connectivity
					// broadcast caused by the switch reaches it.
					registerReceiver(this.networkReceiver, new IntentFilter(
							"android.net.conn.CONNECTIVITY_CHANGE"));
					int id = NetworkHelper.getCurrentApnId(this);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("net_is_change_network", true);
					editor.putString("connect_change_type", "ctnet_ctwap");
					// The change flag, the switch type and the old APN id are saved so
					// resetSettings can restore the previous APN later.
					editor.putInt("net_ctnet_apnid", id);
					editor.commit();
					this.handler.sendMessage(this.handler.obtainMessage(
							msg_state_text,
							Integer.valueOf(R.string.msg_state_text_ctnet_ctwap)));
					int ctnetctwapid = NetworkHelper.findCtwapApnId(this);
					// An existing ctwap APN with a positive id is reused; otherwise one is added
					// and the id returned by addCtwapApn is made preferred.
					if (ctnetctwapid > 0) {
						NetworkHelper.setPreferredApn(this, ctnetctwapid);
					} else {
						NetworkHelper.setPreferredApn(this, NetworkHelper.addCtwapApn(this));
					}
				}
			} else if (NetworkHelper.getApnName(this).equals("ctwap")) {
				// Reaching ctwap ends the switch. The receiver is only unregistered if the switch
				// path registered it, because unregistering an unregistered receiver throws
				// IllegalArgumentException.
				if (ctnetSwitching)
					unregisterReceiver(this.networkReceiver);
				ctnetSwitching = false;
				checkFirstLogin();
			} else {
				showDialog(dialog_net_type);
			}
		} else if (ctnetSwitching) {
			showDialog(dialog_network_settings);
		}
	}

	final void checkFirstLogin() {
		// Defaults to true, so a fresh install with no stored value shows the agreement first.
		boolean isFirstLogin = prefs.getBoolean("isfirstlogin", true);
		if (isFirstLogin) {
			showDialog(dialog_agreement);
		} else {
			boolean isPinLogin = prefs.getBoolean("issettedpincode", false);
			if (isPinLogin) {
				showDialog(dialog_pincode_input);
			} else {
				connect("https://203.0.113.10:8091/MEPF_INF2/httppost");
			}
		}
	}

	/**
	 * If the SD card is available, it starts DownloadTask on a worker thread and posts
	 * msg_connected; otherwise it posts msg_nonetwork.
	 */
	static void startDownload(LoadingTestActivity activity, String downloadUrl) {
		if (StorageHelper.isSdCardAvailable()) {
			new Thread(new DownloadTask(activity, activity.handler, downloadUrl)).start();
			activity.handler.sendEmptyMessage(msg_connected);
		} else {
			activity.handler.sendEmptyMessage(msg_nonetwork);
		}
	}

	// Moves the apps of the old database into the new store and caches their icons as files
	private void migrateOldDatabase() {
		{
			File olddb = new File(
					"/data/data/com.evlevio.bestpayclient/databases/com.evlevio.bestpayclient.db");

			// The old file is deleted right after its records are read, so the migration runs at
			// most once for that file.
			if (olddb.exists()) {
				ArrayList applist = new ArrayList(0);
				LegacyDatabase db = LegacyDatabase.getInstance(this);
				Logger.debug("index",
						"index_database1:" + System.currentTimeMillis());
				db.open();
				applist = db.getApps();
				db.close();

				olddb.delete();
				AppInfoStore appdb = new AppInfoStore(
						this.getApplicationContext());
				for (int i = 0; i < applist.size(); i++) {

					OldAppInfo oldapp = (OldAppInfo) applist.get(i);

					Bitmap btm = BitmapFactory.decodeByteArray(
							oldapp.getIconData(), 0, oldapp.getIconData().length);
					// Icons are cached as PNG files named by app id; for example, app id 7 becomes
					// app_icon_7.png in appiconcache.
					String appDir = "/data/data/com.evlevio.bestpayclient/appiconcache";
					File file = new File(appDir);
					if (!file.exists())
						file.mkdirs();
					String fielFullPath = "data/data/"
							+ this.getPackageName()
							+ "/appiconcache/app_icon_"
							+ oldapp.getAppId() + ".png";
					AmountFormatter.saveBitmap(fielFullPath,
							btm);
					// Recycling after the save frees the bitmap's pixel memory, since each icon is
					// used only for writing the file.
					btm.recycle();
					// Fields that the old records lack are filled with fixed values such as 0,
					// empty strings and 1.
					AppRecord appinfo = new AppRecord(oldapp.getAppId(),
							oldapp.getAppName(), oldapp.getDownloadUrl(), fielFullPath, oldapp
									.getPackageName(), oldapp.getVersion(), oldapp.getDescription(), 0, "", "",
							oldapp.getSize(), oldapp.getDownloadUrl(), 1, oldapp.getCategory(),
							oldapp.getSortIndex(), 0);
					appdb.addApp(appinfo);
				}
			}
		}
	}

	/**
	 * Opens the APK at apkPath with the system installer through a VIEW intent with the
	 * package-archive MIME type; NEW_TASK lets it start as a separate task.
	 */
	static void installApk(LoadingTestActivity activity, String apkPath) {
		File file = new File(apkPath);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	static boolean isFirstLaunch(LoadingTestActivity activity) {
		// Returns true when the key has never been written.
		return activity.prefs.getBoolean("is_first_launch", true);
	}

	final void resetSettings() {
		// The saved APN is restored only if a switch was recorded; a missing id gives -1.
		if (prefs.getBoolean("net_is_change_network", false)) {
			NetworkHelper.setPreferredApn(this,
					prefs.getInt("net_ctnet_apnid", -1));
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("net_is_change_network", false);
		editor.commit();
		ApplicationVar app = (ApplicationVar) getApplication();
		app.setUserId("");
		app.setUserName("");
		app.setSessionKey("");
		app.setProductNo("");
		app.setLocation("");
		app.setAccountNo("");
		app.setToken("");
		app.setServerUrl("https://203.0.113.10:8091/MEPF_INF2/httppost");
		// Marks the flow as cancelled, so later timeout dialogs are not built.
		this.cancelled = true;
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.loading_test_activity);
		Logger.debug("logintime",
				"LoginTime_login:" + System.currentTimeMillis());
		// prefs must be loaded here, before migrateOldDatabase and checkNetworkState read it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		versionText = ((TextView) findViewById(R.id.buffer_state_text));
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			String verName = packageInfo.versionName.toString();
			versionText.setText(verName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		guideDot1 = (ImageView) findViewById(R.id.guideuser_initdot1);
		guideDot2 = (ImageView) findViewById(R.id.guideuser_initdot2);
		guideDot3 = (ImageView) findViewById(R.id.guideuser_initdot3);
		guideDot4 = (ImageView) findViewById(R.id.guideuser_initdot4);
		guideDot5 = (ImageView) findViewById(R.id.guideuser_initdot5);
		guideDot6 = (ImageView) findViewById(R.id.guideuser_initdot6);

		guideDots = new ImageView[6];
		guideDots[0] = guideDot1;
		guideDots[1] = guideDot2;
		guideDots[2] = guideDot3;
		guideDots[3] = guideDot4;
		guideDots[4] = guideDot5;
		guideDots[5] = guideDot6;

		guideDotResIds = new int[3];
		guideDotResIds[0] = R.drawable.initdot1;
		guideDotResIds[1] = R.drawable.initdot1;
		guideDotResIds[2] = R.drawable.initdot3;
		this.dotTimer = new Timer();
		// First run after 1000 ms, then every 500 ms, for example at 1.0 s, 1.5 s and 2.0 s.
		this.dotTimer.schedule(dotTask, 1000L, 500L);
		
		// Runs synchronously on the main thread, before the network check starts the login flow.
		migrateOldDatabase();
		
		checkNetworkState();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case dialog_agreement: {
			AlertDialogBuilder agrBuilder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			agrBuilder.setTitle(R.string.agreement)
					.setMessage(R.string.agreement_content_0)
					.setNegativeButton(R.string.cancel,
							new AgreementCancelListener(this))
					.setPositiveButton(R.string.sure,
							new AgreementOkListener(this));
			dialog = agrBuilder.create();

			break;
		}
		case dialog_set_pin: {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.set_pin)
					.setMessage(R.string.set_pin_content)
					.setNegativeButton(R.string.no, new SetPinNoListener(this))
					.setPositiveButton(R.string.yes,
							new SetPinYesListener(this));
			dialog = builder.create();

			break;
		}
		case dialog_pincode_edit: {
			LayoutInflater factory = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogue = factory.inflate(
					R.layout.custemdialog_edit_2, null);
			EditText etpassword = ((EditText) dialogue
					.findViewById(R.id.dialog_password_edit));
			EditText etrepassword = ((EditText) dialogue
					.findViewById(R.id.dialog_repassword_edit));
			InputDialogBuilder inputBuilder = new InputDialogBuilder(
					LoadingTestActivity.this);
			inputBuilder.setTitle(R.string.set_pin)
					.setView(dialogue)
					.setOnConfirmListener(new PasswordSetListener(this,
							etpassword, etrepassword))
					.setOnCancelListener(new PasswordCancelListener(this));
			dialog = inputBuilder.create();

			break;
		}
		case dialog_pincode_input: {
			LayoutInflater factory = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogue = factory.inflate(
					R.layout.custemdialog_edit_1, null);
			EditText pincode = ((EditText) dialogue
					.findViewById(R.id.dialog_pincode_edit));
			InputDialogBuilder inputBuilder = new InputDialogBuilder(this);
			inputBuilder.setTitle(R.string.input_pincode).setView(dialogue)
					.setOnCancelListener(new PincodeCancelListener(this))
					.setOnConfirmListener(new PincodeOkListener(this, pincode));
			dialog = inputBuilder.create();

			break;
		}
		case dialog_update: {
			int id2 = R.string.update_message_unforce;
			// "0" marks a forced update and switches to the forced message; any other value keeps
			// the unforced one.
			if (this.updateForce.equals("0"))
				id2 = R.string.update_message_force;
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.update_title)
					.setMessage(id2)
					.setNegativeButton(R.string.cancel, new UpdateCancelListener(this))
					.setPositiveButton(R.string.sure, new UpdateOkListener(this));
			dialog = builder.create();

			break;
		}
		case dialog_downloading: {
			ProgressDialogBuilder progressDialog = new ProgressDialogBuilder(
					LoadingTestActivity.this);
			progressDialog.setMessage(R.string.downing);
			this.downloadDialog = progressDialog.create();
			dialog = progressDialog.create();

			break;
		}
		case dialog_timeout:
		case dialog_timeout_retry: {
			// When the flow is cancelled, no dialog is built and null is returned.
			if (!this.cancelled) {
				AlertDialogBuilder builder = new AlertDialogBuilder(
						LoadingTestActivity.this, (byte) 0);
				builder.setTitle(R.string.timeout_note)
						.setMessage(R.string.timeout_message)
						.setNegativeButton(R.string.cancel, new TimeoutCancelListener(this))
						.setPositiveButton(R.string.relogin,
								new TimeoutReloginListener(this));
				dialog = builder.create();
			}
			break;
		}
		case dialog_network_error:
		// Both ids build the same network-error dialog, with a settings button.
		case dialog_network_settings: {
			Logger.debug("buffer", "dialog:" + id);
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.network_error)
					.setMessage(R.string.network_error_message)
					.setNegativeButton(R.string.cancel, new NetworkErrorCancelListener(this))
					.setPositiveButton(R.string.setting,
							new NetworkSettingsListener(this));
			dialog = builder.create();

			break;
		}
		case dialog_sdcard: {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.sdcard_note)
					.setMessage(R.string.sdcard_message)
					.setNegativeButton(R.string.sure, new SdcardOkListener(this));
			dialog = builder.create();

			break;
		}
		case dialog_note: {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			// For example, errorText "Timeout" and errorCode "E01" give the message
			// "Timeout(E01)".
			builder.setTitle(R.string.note)
					.setMessage(this.errorText + "(" + this.errorCode + ")")
					.setNegativeButton(R.string.sure, new NoteOkListener(this));
			dialog = builder.create();
			break;
		}
		case dialog_wifi: {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.wifi_note)
					.setMessage(R.string.wifi_note_msg)
					.setNegativeButton(R.string.cancel, new WifiCancelListener(this))
					.setPositiveButton(R.string.sure, new WifiOkListener(
									this));
			dialog = builder.create();

			break;
		}
		case dialog_net_type: {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.note)
					.setMessage(R.string.net_type_note_msg)
					.setPositiveButton(R.string.sure, new NetTypeOkListener(this));
			dialog = builder.create();

			break;
		}
		case dialog_ctnet: {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					LoadingTestActivity.this, (byte) 0);
			builder.setTitle(R.string.note)
					.setMessage(R.string.ctnet_note_buffer)
					.setNegativeButton(R.string.cancel, new CtnetCancelListener(this))
					.setPositiveButton(R.string.sure, new CtnetOkListener(this));
			dialog = builder.create();

			break;
		}
		default:
			break;
		}

		return dialog;
	}

	protected void onDestroy() {
		// The receiver is unregistered only while a switch is still in progress, matching the
		// check in checkNetworkState.
		if (this.ctnetSwitching)
			unregisterReceiver(this.networkReceiver);
		Logger.debug("guide", "Guide_destroy");
		// Cancelling the timer stops dotTask from running after the activity is gone.
		if (this.dotTimer != null)
			this.dotTimer.cancel();
		super.onDestroy();
	}

	// The first back press is swallowed; the next one cancels the pending requests
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && this.backPressCount > 0) {
			ApplicationVar app = (ApplicationVar) getApplication();
			// Before passing the key on, it resets the server URL, removes pending handler
			// messages with these codes so they are never handled, and sets cancelled. The back
			// key then reaches the default handling.
			app.setServerUrl("https://203.0.113.10:8091/MEPF_INF2/httppost");

			handler.removeMessages(104);
			handler.removeMessages(105);
			handler.removeMessages(502);
			handler.removeMessages(106);
			handler.removeMessages(2003);
			handler.removeMessages(2002);
			this.cancelled = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && this.backPressCount <= 0) {
			// The first press is counted and consumed, so only a later press reaches the cancel
			// branch.
			this.backPressCount += 1;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
	}

}
