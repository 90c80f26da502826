/*
 * Base activity that gives subclasses a shared login flow, one reusable loading dialog, and
 * analytics and push lifecycle calls. Login state comes from the application's login type.
 * startLoginActivity launches LoginActivity for a result, and onActivityResult maps the returned
 * code to the empty loginSucessNormal, loginSucessSession or loginFailed hooks that subclasses
 * override. The DIALOG_NOT_LOGIN prompt either starts that login or calls loginDialogCancel. Each
 * resume pins the font scale to 1 and records this activity as ActivityManager's last activity.
 */
package com.evlevio.bestpayclient.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.bestpayclient.bll.mananger.ActivityManager;
import com.evlevio.bestpayclient.ui.view.CustomDialog;
import com.evlevio.commonui.dialog.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

public class BaseActivity extends FragmentActivity {

	// login
	public static final int LOGIN_RESULT_CODE_NORMAL = 1022;
	/**
	 * Result codes that, once login is confirmed, route to loginSucessNormal (1022) or
	 * loginSucessSession (1023).
	 */
	public static final int LOGIN_RESULT_CODE_SESSIONKEY = 1023;
	/**
	 * Ties the launch in startLoginActivity to the matching branch in onActivityResult.
	 */
	public final int LOGIN_REQUEST_CODE = 1021;

	private AccountService accountManager;

	// ProgressDialog
	private LoadingDialog mProgressDialog;
	/**
	 * Id handled by onCreateDialog for the not-logged-in prompt.
	 */
	public final int DIALOG_NOT_LOGIN = 9005;
	/**
	 * Applied once, when the loading dialog is first built, so the back key cannot cancel it.
	 */
	private boolean cancelable = false;

	/**
	 * Any login type above zero counts as logged in; zero or a negative value returns false.
	 */
	public boolean checkIsLogin() {

		ApplicationVar app = (ApplicationVar) this.getApplication();

		com.evlevio.bestpayclient.util.Log
				.d("login", "loginType:" + app.getLoginType());
		if (app.getLoginType() > 0) {
			return true;
		} else { // 登陆不成功则将别名置空

			// The alias is reset only while push is running.
			if (!JPushInterface.isPushStopped(this)) {
				JPushInterface.setAlias(this, "", null);
			}
			return false;
		}
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void closeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	// 由子类实现
	protected void handleHasLogin() {
	}

	/**
	 * Does nothing when no view has focus, because the window token is taken from the focused
	 * view.
	 */
	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (this.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	};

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
		// Other request codes are ignored. Login is rechecked rather than trusted from the result
		// code, and a valid login with a code other than 1022 or 1023 calls no hook.
		if (requestCode == LOGIN_REQUEST_CODE) {
			if (this.checkIsLogin()) {
				if (resultCode == LOGIN_RESULT_CODE_NORMAL) {

					loginSucessNormal();
				} else if (resultCode == LOGIN_RESULT_CODE_SESSIONKEY) {

					loginSucessSession();

				}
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
			CustomDialog.Builder builder = new CustomDialog.Builder(this)
					.setTitle(R.string.note_1)// 带取消按钮的dialog
					.setMessage(R.string.not_login_msg)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface,
										int i) {
									dialogInterface.dismiss();
									loginDialogCancel();
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface,
										int i) {
									// The dialog is not dismissed here; the login outcome arrives
									// later through onActivityResult.
									startLoginActivity();
								}
							}).setCancel(true)
					.setCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Back-key cancellation is treated the same as the cancel button.
							dialog.dismiss();
							loginDialogCancel();
						}
					});
			return builder.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the analytics and push resume calls in onResume.
		TCAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// adjust the font size
		Resources res = getResources();
		Configuration config = res.getConfiguration();
		// Overrides the user's system font size by resetting the shared configuration to scale 1
		// on every resume.
		config.fontScale = 1;
		res.updateConfiguration(config, res.getDisplayMetrics());

		TCAgent.onResume(this);
		// Updated on every return to the foreground, so it tracks the most recently resumed
		// screen.
		ActivityManager.getInstance().setLastActivity(BaseActivity.this);
		JPushInterface.onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected void showProgressDialog() {
		showProgressDialog("");
	}

	protected void showProgressDialog(String str) {
		// Built once with the first message and then reused, so a later call such as
		// showProgressDialog("Saving") after showProgressDialog("Loading") does not apply the new
		// text.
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
		// Prevents showing an already visible dialog a second time.
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();

		}
	}

	public void startLoginActivity() {
		Intent i = new Intent(BaseActivity.this, LoginActivity.class);
		// If a LoginActivity already exists in the task, CLEAR_TOP closes the activities above it
		// instead of stacking a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(i, LOGIN_REQUEST_CODE);
	}

	/**
	 * The flag is not read; this behaves exactly like the no-argument overload.
	 */
	public void startLoginActivity(int flag) {
		startLoginActivity();
	}

	/**
	 * The argument is not read; this is the same launch as startLoginActivity().
	 */
	public void startLoginActivity(Boolean fragment) {
		Intent i = new Intent(BaseActivity.this, LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(i, LOGIN_REQUEST_CODE);
	}


	/** True when a network connection is up. */
	protected boolean checkNetWork() {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network counts as disconnected.
		return info != null && info.isConnected();
	}
}
