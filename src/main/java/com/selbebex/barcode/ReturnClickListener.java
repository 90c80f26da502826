package com.selbebex.barcode;

import android.view.View;

/**
 * 返回上一界面：不带扫描结果（空串）返回
 */
class ReturnClickListener implements View.OnClickListener {
	private final MainActivity activity;

	ReturnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnEmptyResult();
	}
}
