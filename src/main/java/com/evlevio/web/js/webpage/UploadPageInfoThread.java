package com.evlevio.web.js.webpage;

import android.content.Context;

import com.evlevio.log.Logger;

/**
 * 记录页面出错信息（检查更新异常等）
 */
class UploadPageInfoThread {
	private final Context context;
	private final String page;
	private final String info;

	UploadPageInfoThread(Context context, String page, String info) {
		this.context = context;
		this.page = page;
		this.info = info;
	}

	void upLoadPageInfo(final String bossCode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Logger.warn("UploadPageInfo", context.getPackageName() + " boss=" + bossCode + " page=" + page
						+ " info=" + info);
			}
		}, "UploadPageInfo").start();
	}
}
