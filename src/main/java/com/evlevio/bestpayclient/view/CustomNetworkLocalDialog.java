/*
 * Verification dialog that listens for incoming SMS and runs a LocalVerifyTask. Its views, context
 * and task sit in static fields shared by every instance, while the countdown, receiver and
 * message handler belong to each dialog. Static helpers register the SMS receiver, then either
 * start verification or tell the handler there is no network, and later unregister the receiver.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.NetworkUtil;

import java.util.Timer;

public class CustomNetworkLocalDialog extends Dialog {
	/**
	 * 请求码
	 */
	final int requestCode = 1010; 

	static boolean registered = false;
	
	int countdown = 60;
	
	// 提示
	static TextView tipView;
	// 倒计时
	static TextView timerView;
	// 倒计时文字
	static TextView countdownView;
	// 读取状态条
	static ProgressBar progressBar;
	// 确认按钮
	static Button confirmButton;
	// 输入框
	static EditText codeInput;
	// 重新发送按钮
	static Button resendButton;
	// 取消按钮
	static Button cancelButton;
	static Context appContext;
	
	Timer countdownTimer;
	static AsyncTask verifyTask;
	
	
	
	/**
	 * 广播接受器
	 */
	public BroadcastReceiver smsReceiver = new SmsReceiver(this);
	
	/**
	 * 提示windows构造函数
	 * @param context 上下文
	 */
	public CustomNetworkLocalDialog(Context context) {
		super(context, R.style.Dialog);
		// Static, so each new dialog replaces the context that unregisterSmsReceiver and onKeyDown
		// use.
		appContext = context;
	}

	/**
	 * 注册短信广播接收器
	 */
	static void registerSmsReceiver(CustomNetworkLocalDialog dialog, Context context) {
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(1000);
		context.registerReceiver(dialog.smsReceiver, filter);
	}

	/**
	 * 网络可用时启动验证任务，否则通知界面
	 */
	static void startVerifyTask(CustomNetworkLocalDialog dialog, String code, Context context) {
		// While online, each call starts a new task whether or not one is already running.
		// Offline, message 30 goes to the handler of the dialog passed in.
		if (NetworkUtil.isNetworkAvailable(context)) {
			verifyTask = new LocalVerifyTask(dialog, context);
			verifyTask.execute(new String[]{code});
		} else {
			dialog.messageHandler.sendEmptyMessage(30);
		}
	}

	/**
	 * 注销短信广播接收器
	 */
	static void unregisterSmsReceiver(CustomNetworkLocalDialog dialog) {
		if (dialog.smsReceiver != null) {
			// unregisterReceiver throws IllegalArgumentException if this receiver is not currently
			// registered with that context.
			appContext.unregisterReceiver(dialog.smsReceiver);
		}
	}

	static void clearVerifyTask() {
		verifyTask = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key broadcasts ACTION_CLOSE_DIALOG and then still falls through to Dialog's
			// own handling.
			Intent lo = new Intent("ACTION_CLOSE_DIALOG");
			appContext.sendBroadcast(lo);
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler messageHandler = new LocalDialogHandler(this);
	
}
