package com.selbebex.barcode;

import android.view.View;

/**
 * 进入生成二维码界面：调用方自己的二维码页面，扫描不带结果返回
 */
class CreateBarcodeClickListener implements View.OnClickListener {
	private final MainActivity activity;

	CreateBarcodeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnEmptyResult();
	}
}
