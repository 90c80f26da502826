package com.evlevio.bestpayclient.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 点击标题关闭当前页面
 */
class TitleClickListener implements View.OnClickListener {
	private final Context context;

	TitleClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		((Activity) context).finish();
	}
}
