/*
 * Verification dialog whose state is all static: its views, countdown, task, message handler and
 * SMS receiver are shared by every instance and outlive any one dialog. The constructor sets
 * appContext, which startVerifyTask and unregisterSmsReceiver rely on, so a dialog must be built
 * before either is called.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.network.NetworkUtil;

public class CustomNetworkNotLocalDialog extends Dialog {
	
	static int countdown = 60;
	
	// 读取状态条
	static ProgressBar progressBar;
	// 提示标题
	static TextView titleView;
	// 提示文字
	static TextView contentView;
	// 标题
	static TextView hintView;
	// 倒计时
	static TextView countdownView;
	// 重新发送按钮
	static Button resendButton;
	// 取消按钮
	static Button cancelButton;
	
	static Context appContext;

	static AsyncTask verifyTask;

	static Handler messageHandler = new NotLocalHandler();
	/**
	 * 广播接受器
	 */
	public static BroadcastReceiver smsReceiver = new NotLocalSmsReceiver();
	
	/**
	 * 构造函数
	 * @param context
	 */
	public CustomNetworkNotLocalDialog(Context context) {
		super(context, R.style.Dialog);
		appContext = context;
	}

	/**
	 * 网络可用且任务未在运行时启动验证任务，无网络时通知界面
	 */
	static void startVerifyTask(CustomNetworkNotLocalDialog dialog, String code, String account) {
		if (NetworkUtil.isNetworkAvailable(appContext)) {
			// A null or empty code, or a task that is still RUNNING, makes the call do nothing and
			// send no message. The task gets the account first, then the code. Offline, message
			// 100 goes to the shared handler.
			if (code != null && !code.equals("") && (verifyTask == null || verifyTask.getStatus() != AsyncTask.Status.RUNNING)) {
				verifyTask = new NotLocalVerifyTask(dialog);
				verifyTask.execute(new String[]{account, code});
			}
		} else {
			messageHandler.sendEmptyMessage(100);
		}
	}

	static void stopCountdown() {
		// countdown is static, so this zeroes it for every instance.
		countdown = 0;
	}

	/**
	 * 注册短信广播接收器
	 */
	static void registerSmsReceiver(Context context) {
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(1000);
		context.registerReceiver(smsReceiver, filter);
	}

	/**
	 * 注销短信广播接收器
	 */
	static void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			appContext.unregisterReceiver(smsReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent lo = new Intent("ACTION_CLOSE_DIALOG");
			appContext.sendBroadcast(lo);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
