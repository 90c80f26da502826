package com.evlevio.bestpayclient.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 返回键关闭当前页面
 */
class BackClickListener implements View.OnClickListener {
	private final Context context;

	BackClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		((Activity) context).finish();
	}
}
