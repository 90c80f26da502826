/*
 * Dialog on the R.style.Dialog theme whose onTouchEvent returns false without calling Dialog's
 * own, so a touch never cancels it through that path.
 */
package com.evlevio.bestpayclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.evlevio.bestpayclient.R;

/**
 * 自定义控件,带密码输入框
 * 
 */
public class CustomInputPasswordDialog extends Dialog {

	public CustomInputPasswordDialog(Context context) {
		super(context, R.style.Dialog);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

}
