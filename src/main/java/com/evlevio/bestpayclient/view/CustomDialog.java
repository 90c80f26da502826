/*
 * Dialog whose onTouchEvent returns false without calling Dialog's own, so a touch never cancels
 * it through that path.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/**
 * 自定义对话框
 * 
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
