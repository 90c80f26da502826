/*
 * Base activity for cashier-desk screens with the same login hooks, loading dialog and analytics
 * and push lifecycle calls as the main base activity. Login state here comes from AccountService's
 * account token rather than the application's login type. After a login result, every confirmed
 * login broadcasts MESSAGE_LOGIN_SUCCESS, and a result code it does not recognise sets result 88
 * and finishes the screen. The not-logged-in prompt uses cashier-desk resources, and onStop calls
 * AccountService.stopAll.
 */
package com.evlevio.bestpayclient.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.commonui.dialog.CustomDialogBuilder;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.evlevio.log.Logger;
import com.tendcloud.tenddata.TCAgent;

public class BaseCashierdeskActivity extends FragmentActivity {
	
	// login
	public static final int LOGIN_RESULT_CODE_NORMAL = 1022;
	public static final int LOGIN_RESULT_CODE_SESSIONKEY = 1023;
	public final int LOGIN_REQUEST_CODE = 1021;
	
	/**
	 * Set in onCreate and used by onStop.
	 */
	private AccountService accountManager;
	
	// ProgressDialog
	private LoadingDialog mProgressDialog;
	public final int DIALOG_NOT_LOGIN = 9005;
	private boolean cancelable = false;
	
	
	public boolean checkIsLogin() {
		AccountService account = AccountService.getInstance(this);
		
		Logger.notice("login", "loginType:" + account.getAccountInfo().getToken());
		// Any token above zero counts as logged in; the token is read once for the log and again
		// for this test.
		if (account.getAccountInfo().getToken() > 0) {
			return true;
		} else { // 登陆不成功则将别名置空
			
			if (!JPushInterface.isPushStopped(this)) {
				JPushInterface.setAlias(this, "", null);
			}
			return false;
		}
	}
	
	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	protected void closeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	// 由子类实现
	protected void handleHasLogin() {
	}
	
	// 登陆窗口关闭
	protected void loginDialogCancel() {
	}
	
	// 登陆失败
	protected void loginFailed() {
		
	}
	
	// 普通登陆成功
	protected void loginSucessNormal() {
		
	}
	
	// session登陆成功
	protected void loginSucessSession() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LOGIN_REQUEST_CODE) {
			if (this.checkIsLogin()) {
				if (resultCode == LOGIN_RESULT_CODE_NORMAL) {
					loginSucessNormal();
				} else if (resultCode == LOGIN_RESULT_CODE_SESSIONKEY) {
					loginSucessSession();
				}else {
                    setResult(88);
		            finish();
				}
				// Sent for every confirmed login whatever the result code; a failed login sends
				// nothing.
				this.sendBroadcast(new Intent(MESSAGE_LOGIN_SUCCESS));
			} else {
				loginFailed();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountManager = AccountService.getInstance(this);
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DIALOG_NOT_LOGIN is built here; every other id goes to the superclass.
		switch (id) {
		
		case DIALOG_NOT_LOGIN:
			CustomDialogBuilder builder = new CustomDialogBuilder(this)
					.setTitle(com.evlevio.cashierdesk.R.string.note_1)// 带取消按钮的dialog
					.setMessage(com.evlevio.cashierdesk.R.string.not_login_msg)
					.setNegativeButton(com.evlevio.cashierdesk.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							loginDialogCancel();
						}
					}).setPositiveButton(com.evlevio.cashierdesk.R.string.sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// The login outcome comes back through onActivityResult.
							startLoginActivity();
						}
					}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							dialog.dismiss();
							loginDialogCancel();
						}
					});
			return builder.createDialogWithOptionalButtons();
		}
		return super.onCreateDialog(id);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// adjust the font size
		Resources res = getResources();
		Configuration config = res.getConfiguration();
		// Overrides the user's system font size on every resume.
		config.fontScale = 1;
		res.updateConfiguration(config, res.getDisplayMetrics());
		
		TCAgent.onResume(this);
		JPushInterface.onResume(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Runs on every stop, not only on destruction, so it also happens when another screen
		// covers this one.
		accountManager.stopAll();
	}
	
	protected void showProgressDialog() {
		showProgressDialog("");
	}
	
	protected void showProgressDialog(String str) {
		// Built once with the first message and then reused; later messages are not applied.
		if (mProgressDialog == null) {
			mProgressDialog = LoadingDialog.createLoadingDialog(this, str);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
				}
			});
			mProgressDialog.setCancelable(cancelable);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
			
		}
	}
	
	public void startLoginActivity() {
		Intent i = new Intent(BaseCashierdeskActivity.this, LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(i, LOGIN_REQUEST_CODE);
	}
	
	/**
	 * The flag is not read; this is the same as the no-argument launch.
	 */
	public void startLoginActivity(int flag) {
		startLoginActivity();
	}
	
	/**
	 * The argument is not read; this is the same launch as startLoginActivity().
	 */
	public void startLoginActivity(Boolean fragment) {
		Intent i = new Intent(BaseCashierdeskActivity.this, LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(i, LOGIN_REQUEST_CODE);
	}
	
	/**
	 * Action of the broadcast sent after a confirmed login.
	 */
	public static final String MESSAGE_LOGIN_SUCCESS = "com.galtaria.trunkbow.msg_login_success";
}
