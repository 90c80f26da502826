/*
 * Base fragment that mirrors the activity login flow, with the fragment itself receiving login
 * results, and adds a per-fragment map of dialogs keyed by id. Subclasses must implement initView,
 * which onViewCreated calls before the superclass runs. showDialog builds a dialog through
 * onCreateDialog only on its first request and caches it. Later requests reshow the same instance
 * until removeDialog dismisses it and drops it from the map. The login check reads the hosting
 * activity's application, so the fragment must be attached.
 */
package com.evlevio.bestpayclient.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.account.activity.LoginActivity;
import com.evlevio.commonui.dialog.LoadingDialog;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
	
	// login
	public static final int LOGIN_RESULT_CODE_NORMAL = 1022;
	public static final int LOGIN_RESULT_CODE_SESSIONKEY = 1023;
	public final int LOGIN_REQUEST_CODE = 1021;
	
	// ProgressDialog
	private LoadingDialog mProgressDialog;
	
	// dialog
	private HashMap<Integer, Dialog> dialogContainer = new HashMap<Integer, Dialog>();
	
	private boolean cancelable = false;
	
	public boolean checkIsLogin() {
		
		// getActivity() is null when the fragment is detached, so this needs an attached fragment.
		ApplicationVar app = (ApplicationVar) getActivity().getApplication();
		
		com.evlevio.bestpayclient.util.Log.d("login", "loginType:" + app.getLoginType());
		if (app.getLoginType() > 0) {
			return true;
		} else { // 登陆不成功则将别名置空
			
			if (!JPushInterface.isPushStopped(getActivity())) {
				JPushInterface.setAlias(getActivity(), "", null);
			}
			return false;
		}
	}
	
	public void closeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	// 由子类实现
	protected void handleHasLogin() {
	}
	
	protected abstract void initView(View v);
	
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login is rechecked; codes 1022 and 1023 choose the hook, and any other code with a valid
		// login calls nothing.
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
	
	/**
	 * Returns null by default, so showDialog shows and caches nothing until a subclass overrides
	 * this.
	 */
	protected Dialog onCreateDialog(int id, Bundle arg) {
		return null;
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		// Subclass view setup runs before the superclass's onViewCreated.
		initView(v);
		super.onViewCreated(v, savedInstanceState);
	}
	
	/**
	 * Dismisses the dialog if it is showing and drops it, so the next showDialog with this id
	 * builds a fresh one.
	 */
	public void removeDialog(int id) {
		Dialog dialog = dialogContainer.get(id);
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialogContainer.remove(id);
		}
	}
	
	public void showDialog(int id) {
		showDialog(id, null);
	}
	
	protected void showDialog(int id, Bundle args) {
		Dialog dialog = dialogContainer.get(id);
		// A cached dialog is reused and args are ignored; for example, showDialog(7, b) after
		// showDialog(7) reshows the first dialog without calling onCreateDialog again.
		if (dialog != null) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} else {
			dialog = onCreateDialog(id, args);
			// Null results are not cached, so onCreateDialog is asked again on the next request.
			if (dialog != null) {
				dialog.show();
				dialogContainer.put(id, dialog);
			}
		}
	}
	
	protected void showProgressDialog() {
		showProgressDialog("");
	}
	
	protected void showProgressDialog(String str) {
		if (mProgressDialog == null) {
			// Uses the hosting activity as context; the dialog is built once and reused with its
			// first message.
			mProgressDialog = LoadingDialog.createLoadingDialog(getActivity(), str);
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
		Intent i = new Intent(getActivity(), LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Starting from the fragment sends the result back to this fragment's onActivityResult.
		startActivityForResult(i, LOGIN_REQUEST_CODE);
	}
	
	/**
	 * The flag is not read; this behaves exactly like the no-argument launch.
	 */
	public void startLoginActivity(int flag) {
		startLoginActivity();
	}
	
}
