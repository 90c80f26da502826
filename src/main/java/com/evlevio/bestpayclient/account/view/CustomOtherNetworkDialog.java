/*
 * A dialog whose static fields hold the context, account session, network client and views. The
 * password builder fills these in, and its listeners and callbacks read them. Because the fields
 * are static, they always point at the most recently built dialog. Pressing back sends a broadcast
 * limited to the app's own package before default key handling runs.
 */
package com.evlevio.bestpayclient.account.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.network.account.AccountApiImpl;

public class CustomOtherNetworkDialog extends Dialog {
	
	static Context context;
	static AccountApiImpl networkClient;
	static AccountService accountSession;
	static TextView messageView;
	static PassGuardEdit passwordEdit;
	
	//显示读取内容
	static ProgressBar progressBar;

	public CustomOtherNetworkDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 监听返回键，按下时发送关闭对话框的广播
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent("ACTION_CLOSE_DIALOG");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
