/*
 * Runs a screen that shows the installed version name, whether a newer version is known from the
 * last saved update check, a row that opens the bundled agreement page and a row that starts a
 * fresh update check. The check is asynchronous: checkUpdate shows a waiting dialog and asks
 * SettingManager to check. The result arrives on the main thread as a CheckUpdateEvent through
 * EventBus, which removes the waiting dialog and hands off to handleCheckUpdate. Dialogs are
 * managed by id through showDialog, onCreateDialog and removeDialog, and two of them read the
 * shared noteMsg field.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.base.BaseActivity;
import com.evlevio.bestpayclient.bll.mananger.SettingManager;
import com.evlevio.bestpayclient.dal.net.NetworkState;
import com.evlevio.bestpayclient.event.CheckUpdateEvent;
import com.evlevio.bestpayclient.event.Event;
import com.evlevio.bestpayclient.event.UpdateEvent;
import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.bestpayclient.ui.view.LoadingProgressDialog;
import com.evlevio.bestpayclient.util.Util;

import de.greenrobot.event.EventBus;

/**
 * 帮助界面
 */
public class More_HelpWebView extends BaseActivity implements View.OnClickListener {

	/**
	 * Managed dialog ids; onCreateDialog selects a dialog by id alone, so these values must all
	 * differ.
	 */
	private final int DIALOG_WAINTING = 1;
    private final int DIALOG_MSG_NOTE_NET_ERROR = 1409011629;
    private final int DIALOG_SET_NETWORK = 102;
    private final int DIALOG_MSG_NOTE = 103;

	private TextView verssion_no, updata_info,content_txt;

	private LinearLayout layout_aggrement, layout_updata;
	
	/**
	 * Set only in initview from the saved update response, and stays false when no response is
	 * saved.
	 */
	private boolean isShowNew;
	
	 private UpdateUtil mUpdateUtil;
	 
	/**
	 * Message read by the waiting and note dialogs when onCreateDialog builds them, so it must be
	 * assigned before the matching showDialog call.
	 */
	String noteMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws if a window feature
		// is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bestpaywebview);
		
		initview();
	}

	/**
	 * Reads the version name of this app's own package. If the lookup fails, the label keeps its
	 * layout text.
	 */
	private void getverssion() {
		PackageManager manager = getPackageManager();
		String version = null;
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
			verssion_no.setText("版本号：  " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void checkUpdate() {
		// A positive network state starts the check; zero or below shows the network-settings
		// dialog instead. The waiting dialog is shown before the request so that onEventMainThread
		// has a dialog to remove when the result arrives.
		if (NetworkState.getState_Bestpay(this) > 0) {
			showDialog(DIALOG_WAINTING);
			// The argument 1 is the type that handleCheckUpdate looks for on the returned event,
			// so events of other types are ignored by this screen.
			SettingManager.getInstance(this).checkApplicationUpdate(1);
		} else {
			showDialog(DIALOG_SET_NETWORK);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAINTING:
			LoadingProgressDialog.Builder progressBarDialogBuilder = new LoadingProgressDialog.Builder(this);
			progressBarDialogBuilder.setTitle(getString(R.string.note)).setMessage(noteMsg).setCancel(true);
			dialog = progressBarDialogBuilder.createGif();
			break;
		case DIALOG_MSG_NOTE_NET_ERROR:
			CustomDialog.Builder netErrorDialogBuilder = new CustomDialog.Builder(this);
			netErrorDialogBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(DIALOG_MSG_NOTE_NET_ERROR);
				}
			});
			dialog = netErrorDialogBuilder.createNetErrorDialog();
			break;
		case DIALOG_SET_NETWORK:
			CustomDialog.Builder BestPayDialog = new CustomDialog.Builder(this);
			// Both buttons only dismiss, unlike the other dialogs here, which are removed, so this
			// one stays cached and is reused on the next showDialog. The positive button also
			// opens the system wireless settings.
			BestPayDialog.setTitle(R.string.network_error).setMessage(R.string.network_error_message).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(android.content.DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {// 设置for确定按钮
						@Override
						public void onClick(android.content.DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent2 = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							startActivity(intent2);
						}
					});
			dialog = BestPayDialog.create();
			break;
		case DIALOG_MSG_NOTE:
			CustomDialog.Builder netError = new CustomDialog.Builder(this);
			netError.setTitle(getString(R.string.note))
					.setMessage(noteMsg)
					.setPositiveButton(R.string.sure,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							removeDialog(DIALOG_MSG_NOTE);
						}
					});

			dialog = netError.create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private void initview() {
		
		TextView title_text = (TextView) findViewById(R.id.reward_title_txt);
		ImageView gowback_btn = (ImageView) findViewById(R.id.reward_go_back);
		gowback_btn.setOnClickListener(this);
		
		title_text.setText(getString(R.string.more_title_about));
		title_text.setTextSize(20.0F);
		
		verssion_no = (TextView) findViewById(R.id.verssion_no);
		content_txt = (TextView) findViewById(R.id.content_txt);
		updata_info = (TextView) findViewById(R.id.updata_info);

		layout_aggrement = (LinearLayout) findViewById(R.id.layout_aggrement);
		layout_updata = (LinearLayout) findViewById(R.id.layout_updata);

		layout_aggrement.setOnClickListener(this);
		layout_updata.setOnClickListener(this);

		getverssion();
		// A saved response, if one exists, sets the label without any network request:
		// Util.compareVersion returning true for its version selects the new-version text.
		CheckApplicationUpdateResponse response  = SettingManager.getInstance(this).getSavedCheckApplicationResponse();
		if(response != null){
			if(Util.compareVersion(this, response.getNewVersion())){
				isShowNew = true;
			}
		}
		
		if(isShowNew){
			updata_info.setText("有新版本");
		}else{
			updata_info.setText("已是最新版本");
		}
		
		mUpdateUtil = new UpdateUtil(this);
		// Must stay paired with the unregister call in onDestroy, since the bus keeps a reference
		// to every registered subscriber.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Acts only on type-1 events. On success it copies the response's version, optional flag, URL
	 * and content into an UpdateEvent and passes that event to mUpdateUtil only when
	 * Util.compareVersion accepts the version. On failure, code "-000002" leads to the
	 * network-settings dialog, and any other code shows the event's message in the note dialog.
	 */
	private void handleCheckUpdate(final CheckUpdateEvent event) {
		if (event.isSuccess()) {
			if (1 == event.getType()) {
				CheckApplicationUpdateResponse response = event.getCheckApplicationUpdateResponse();
				String version      = response.getNewVersion();
				String isOptional   = response.getIsOptional();
				String updateUrl    = response.getUpdateUrl();
				String updateContent = response.getUpdateContent();
				UpdateEvent u_event = new UpdateEvent();
				u_event.setNewversion(version);
				u_event.setIsoptional(isOptional);
				u_event.setUpdateUrl(updateUrl);
				u_event.setUpdateContent(updateContent);
				
				if(Util.compareVersion(this, version)){
					mUpdateUtil.update(u_event);
				}
			}
		} else if (1 == event.getType()) {
			if ("-000002".equals(event.getCode())) {
				showNetErrorNotice();
			} else {
				// Assigned before showDialog because the note dialog takes its text when it is
				// built.
				noteMsg = event.getMsg();
				showDialog(DIALOG_MSG_NOTE);
			}
		}
	}
	
	private void showNetErrorNotice() {
		showDialog(DIALOG_SET_NETWORK);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.layout_aggrement:
			// The agreement screen receives its URL and title inside a Bundle stored under the
			// "content" extra, not as top-level extras.
			intent = new Intent(this, More_Agreement_WebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "file:///android_asset/BIBestpay_agreement.html");
			bundle.putString("title", getResources().getString(R.string.account_trade_agreement));
			intent.putExtra("content", bundle);
			startActivity(intent);
			break;
		case R.id.layout_updata:
			checkUpdate();
			break;
		case R.id.reward_go_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * EventBus calls this on the main thread for posted events while the activity is registered,
	 * and events other than CheckUpdateEvent are ignored. The waiting dialog is removed before
	 * handling, for success and failure alike, so a follow-up dialog never stacks on top of it.
	 */
	public void onEventMainThread(Event event) {
		if (event instanceof CheckUpdateEvent) {
			CheckUpdateEvent e = (CheckUpdateEvent) event;
			removeDialog(DIALOG_WAINTING);
			handleCheckUpdate(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the superclass teardown, matching the register call made at the end
		// of initview.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
}
