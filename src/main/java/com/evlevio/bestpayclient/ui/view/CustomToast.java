/*
 * Holds a context and a message so the same text can be shown as an Android toast later, with a
 * short duration by default or one the caller gives.
 */
package com.evlevio.bestpayclient.ui.view;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

	Context ctx;
	String str;

	public CustomToast(Context ctx, String str) {
		this.ctx = ctx;
		this.str = str;
	}

	public CustomToast(Context ctx, String str,int duration,int Icon) {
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
	 * duration goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public void show(int duration) {
		Toast.makeText(ctx, str, duration).show();
	}

	public void showMsgToast() {
		Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show();

	}

}
