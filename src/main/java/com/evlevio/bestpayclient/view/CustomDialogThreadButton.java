/*
 * Dialog on the R.style.Dialog theme that keeps the constructor's flag in cancelable. Its
 * onKeyDown passes every key straight to Dialog.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.evlevio.bestpayclient.R;

/**
 * 自定义对话框
 * 
 */
public class CustomDialogThreadButton extends Dialog {

	private boolean cancelable;

	public CustomDialogThreadButton(Context context, boolean flag) {
		super(context, R.style.Dialog);
		cancelable = flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
