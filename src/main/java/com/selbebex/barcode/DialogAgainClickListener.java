package com.selbebex.barcode;

import android.view.View;

/**
 * 扫描结果框的再扫一次按钮：收起结果框，重新开始扫描
 */
class DialogAgainClickListener implements View.OnClickListener {
	private final MainActivity activity;

	DialogAgainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialogLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.topLayout.setVisibility(View.VISIBLE);
		activity.clearViewfinder();
		activity.restartPreview();
	}
}
