/*
 * Dialog that runs an OtherNetworkLoginTask with two strings and the application's ApplicationVar.
 * The task and an OtherNetworkHandler are kept on each instance, while the status text and
 * progress bar views are static and shared.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.util.ApplicationVar;

public class CustomOtherNetworkDialog extends Dialog {

	String account;

	// 提示文字
	static TextView statusView;
	// 读取状态条
	static ProgressBar progressBar;
	
	static Context appContext;
	
	AsyncTask loginTask;
	
	Handler messageHandler = new OtherNetworkHandler(this);
	
	/**
	 * 其他网络对话框
	 * @param context
	 */
	public CustomOtherNetworkDialog(Context context) {
		super(context, R.style.Dialog);
	}

	/**
	 * 启动登录任务
	 */
	static void startLoginTask(CustomOtherNetworkDialog dialog, String first, String second, Context context) {
		// The application context must be an ApplicationVar, or this cast throws
		// ClassCastException.
		ApplicationVar applicationVar = (ApplicationVar) context.getApplicationContext();
		PreferenceManager.getDefaultSharedPreferences(context).edit();
		// The task is stored on the dialog so that clearLoginTask can drop it. The same two
		// strings go to its constructor and to execute, in the same order.
		dialog.loginTask = new OtherNetworkLoginTask(dialog, context, first, second, applicationVar);
		dialog.loginTask.execute(new String[]{first, second});
	}

	static void clearLoginTask(CustomOtherNetworkDialog dialog) {
		dialog.loginTask = null;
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
