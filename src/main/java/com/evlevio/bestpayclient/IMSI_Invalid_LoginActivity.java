/*
 * Lets the user log in again, or re-activate, by phone number and SMS code when the IMSI is
 * invalid. One button requests a code through SmsSendTask, and the other submits the number and
 * code through ImsiLoginTask. The same three number checks guard both buttons. The SMS observer is
 * registered in onCreate and unregistered in onDestroy, which also cancels a running task and the
 * timer. Dialogs take their text from dialogMessage, which must be set before they are shown, and
 * startNextActivity chooses between the guide page and the main page.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.util.BestPayUtils;
import com.evlevio.bestpayclient.view.ActionDialogBuilder;
import com.evlevio.bestpayclient.view.MessageDialog;
import com.evlevio.bestpayclient.view.SimpleDialogBuilder;

import java.util.Timer;

/**
 * imsi无效时，要求重新登陆/激活，和查询短信并登陆activity
 * com.evlevio.bestpayclient  
 * IMSI_Invalid_LoginActivity.java 
 */
public class IMSI_Invalid_LoginActivity extends Activity implements OnClickListener{
	/**
	 * Dialog ids for onCreateDialog; each id maps to one builder and listener pair there.
	 */
	private final int noteDialogId = 1;
	private final int confirmDialogId = 2;
	private final int retryDialogId = 3;
	private final int smsCodeLimit = 5;
	
	/**
	 * Shared message text, read both by the MessageDialog instances and by onCreateDialog when it
	 * builds a dialog.
	 */
	String dialogMessage;
	/**
	 * Holds only the most recently started task, login or SMS send, so onDestroy can cancel it.
	 */
	AsyncTask smsTask;
	Button sendSmsButton;
	EditText smsCodeEdit;
	Timer timer;
	/**
	 * Starts at 30; nothing in this class changes it.
	 */
	int countdown = 30;
	SharedPreferences prefs;
	CheckBox autoLoginCheckBox;
	TextView receiveNoteView;
	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		String account = "";
		String smscode ="";
		switch(clickId){
		case R.id.imsi_invalid_login_sure://完成登录
			account = accountEdit.getText().toString();
			smscode = smsCodeEdit.getText().toString();
			// Checks run in order and the first failure shows its message and returns, so no task
			// starts; for example a 10-digit "1380013800" passes the empty check but fails the
			// length check.
			if (account.equals("")) {
				dialogMessage = getString(R.string.imsi_invalid_login_note1);
				new MessageDialog(this, dialogMessage).show();
				return;
			} else if (account.length() != 11 || !BestPayUtils.isNumeric(account)) {
				// 输入的号码错误
				dialogMessage = getString(R.string.imsi_invalid_login_note2);
				new MessageDialog(this, dialogMessage).show();
				return;
			} else if(!BestPayUtils.isSupportedPhone(account)){//判断手机号码段是否支持
				dialogMessage = getString(R.string.imsi_invalid_login_note3);
				new MessageDialog(this, dialogMessage).show();
				return;
			}
			// The code is only checked for being non-empty; its length and characters are not
			// checked here.
			if(smscode.equals("")){
				dialogMessage = getString(R.string.imsi_invalid_login_note4);
				new MessageDialog(this, dialogMessage).show();
				return;
			}

			smsTask = new ImsiLoginTask(this);
			// The task receives its parameters as a two-element array, account first and then the
			// SMS code.
			smsTask.execute(new String[]{account, smscode});
			break;
		// Repeats the same three number checks as the login branch but does not need a code.
		case R.id.imsi_invalid_login_sms_shoudong_btn://发送随机码
			account = accountEdit.getText().toString();
			if (account.equals("")) {
				dialogMessage = getString(R.string.imsi_invalid_login_note1);
				new MessageDialog(this, dialogMessage).show();
				return;
			} else if (account.length() != 11 || !BestPayUtils.isNumeric(account)) {
				// 输入的号码错误
				dialogMessage = getString(R.string.imsi_invalid_login_note2);
				new MessageDialog(this, dialogMessage).show();
				return;
			} else if(!BestPayUtils.isSupportedPhone(account)){//判断手机号码段是否支持
				dialogMessage = getString(R.string.imsi_invalid_login_note3);
				new MessageDialog(this, dialogMessage).show();
				return;
			}
			// The account is passed both to the constructor and as the single execute parameter.
			smsTask = new SmsSendTask(this,account);
			smsTask.execute(new String[]{account});
			break;
		default:
			break;
		}
	}
	private EditText accountEdit;
	
	private SmsContentObserver smsObserver;
	/**
	 * Handler tied to this activity instance; it is created when the field is initialised, before
	 * onCreate runs.
	 */
	Handler handler = new ImsiHandler(this);
	
	/**
	 * 首次启动进入引导页，否则进入主页
	 */
	void startNextActivity() {
		Intent intent = new Intent(this, GuideUserActivity.class);
		// A missing key defaults to true, so a fresh install counts as a first launch; the flag is
		// committed as false before navigating, so later calls go to the main page.
		if (prefs.getBoolean("is_first_launch", true)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("is_first_launch", false);
			editor.commit();
			intent = new Intent(this, GuideUserActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
			// Only the main-page route carries the ISFROM extra.
			intent.putExtra("ISFROM", true);
		}
		// If the target is already in the task, CLEAR_TOP removes the activities above it, and
		// finish() then removes this screen as well.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imsi_invalid_login);
		BestPayUtils.initTopLayout((LinearLayout)findViewById(R.id.bestpay_top_layout));
		
		smsObserver = new SmsContentObserver(this, new Handler());  
        this.getContentResolver().registerContentObserver(  
                Uri.parse("content://sms/"), true, smsObserver); 
        
        accountEdit = (EditText) findViewById(R.id.imsi_invalid_login_account);
        smsCodeEdit = (EditText) findViewById(R.id.imsi_invalid_login_sms_edit);
        autoLoginCheckBox = (CheckBox) findViewById(R.id.imsi_invalid_login_auto_checbox);
        Button loginBnt = (Button) findViewById(R.id.imsi_invalid_login_sure);
        loginBnt.setOnClickListener(this);
        sendSmsButton = (Button) findViewById(R.id.imsi_invalid_login_sms_shoudong_btn);
        sendSmsButton.setOnClickListener(this);
        receiveNoteView = (TextView) findViewById(R.id.imsi_invalid_login_receive_note);
        
        // startNextActivity reads prefs, so it must be called after onCreate has set it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        
        
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case noteDialogId:// 提示对话框
			SimpleDialogBuilder smBuilder = new SimpleDialogBuilder(this);
			smBuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setCancelable(true);
			dialog = smBuilder.create();
			break;
		case confirmDialogId:
			ActionDialogBuilder builder = new ActionDialogBuilder(this, (byte) 0);
			builder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setPositiveButton(R.string.sure, new RetryClickListener(this));
			dialog = builder.create();
			break;
		case retryDialogId:
			ActionDialogBuilder rebuilder = new ActionDialogBuilder(this, (byte) 0);
			rebuilder.setTitle(getString(R.string.note)).setMessage(dialogMessage)
					.setPositiveButton(R.string.sure, new OkClickListener(this));
			dialog = rebuilder.create();
			break;
		default:
			// Unknown ids fall back to the framework's default handling.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsTask != null) {
			// Only a running task is cancelled, with interruption; a pending or finished one is
			// left alone.
			if (smsTask.getStatus() == AsyncTask.Status.RUNNING) {
				smsTask.cancel(true);
			}
		}
		if (timer != null) {
			timer.cancel();
		}
		// Matches the registration in onCreate, so the observer stops getting SMS changes once the
		// activity is gone.
		this.getContentResolver().unregisterContentObserver(smsObserver);  
	}
}
