/*
 * Wraps a context and a message and shows them as a standard Android toast, either short by
 * default or for a duration the caller gives.
 */
package com.evlevio.cashierdesk.financecashierdesk.widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
	Context ctx;
	String str;

	public CustomToast(Context ctx, String str) {
		this.ctx = ctx;
		this.str = str;
	}

	public CustomToast(Context ctx, String str, int drawableId, int i) {
		this.ctx = ctx;
		this.str = str;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public void show() {
		Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * time is passed straight to Toast.makeText as its duration, so it should be
	 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public void show(int time) {
		Toast.makeText(ctx, str, time).show();
	}

	public void showMsgToast() {
		Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show();
	}

}
