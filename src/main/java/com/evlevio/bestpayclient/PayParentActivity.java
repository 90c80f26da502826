/*
 * Base activity that starts LoginActivity for a result and warns when login did not succeed.
 * startLogin uses a fixed request code, and onActivityResult checks the app's login state only for
 * that code. A state of zero or less shows the not-logged-in dialog, which has cancel, confirm and
 * dismiss listeners.
 */
package com.evlevio.bestpayclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evlevio.bestpayclient.util.ApplicationVar;
import com.evlevio.bestpayclient.view.ActionDialogBuilder;

public class PayParentActivity extends Activity{
	public final int loginRequestCode = 1021;
	public final int notLoginDialogId = 9005;//未登录提示对话框
	/**
	 * Declared final, so subclasses reuse this login launch as is; login_type 0 is passed to
	 * LoginActivity.
	 */
	public final void startLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("login_type", 0);
		startActivityForResult(intent, loginRequestCode);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == loginRequestCode){
			// Uses the app's login state, not resultCode, so a cancelled login that still left a
			// positive state shows no dialog.
			if(((ApplicationVar) getApplication()).getLoginState() <= 0)//没有登录
				showDialog(notLoginDialogId);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case notLoginDialogId:// 未登录
			ActionDialogBuilder builder = new ActionDialogBuilder(this, (byte) 0);
			// The dialog is cancelable, so leaving it with Back also reaches the dismiss listener,
			// not only the buttons.
			builder.setTitle(R.string.note_1).setMessage(R.string.not_login_msg).setNegativeButton(R.string.cancel, new NotLoginCancelListener(this))
					.setPositiveButton(R.string.sure, new NotLoginConfirmListener(this)).setCancelable(true)
					.setOnDismissListener(new NotLoginDismissListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
