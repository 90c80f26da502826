package com.selbebex.barcode;

import android.view.View;

/**
 * 扫描结果框的返回按钮：关闭扫描返回调用方
 */
class DialogReturnClickListener implements View.OnClickListener {
	private final MainActivity activity;

	DialogReturnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialogLayout.setVisibility(View.GONE);
		activity.returnEmptyResult();
	}
}
