package com.evlevio.cashierdesk.financecashierdesk.tools;

import android.app.Activity;

import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;

/**
 * 收银台的提示
 */
public class DialogCall {

	public static void prompt(Activity activity, String message) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new CustomToast(activity, message).show();
	}
}
