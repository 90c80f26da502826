package com.evlevio.web.js.webpage;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

/**
 * 确认更新后开始下载客户端
 */
class UpdateThread extends Thread {
	final Context context;
	final PluginCheckUpdate checkUpdate;
	final Handler handler;

	UpdateThread(Context context, PluginCheckUpdate checkUpdate, Handler handler) {
		super("UpdateThread");
		this.context = context;
		this.checkUpdate = checkUpdate;
		this.handler = handler;
	}

	@Override
	public void run() {
		checkUpdate.startDownload();
	}
}
