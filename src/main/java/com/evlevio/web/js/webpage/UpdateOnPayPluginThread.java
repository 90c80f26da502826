package com.evlevio.web.js.webpage;

import android.content.Context;
import android.os.Handler;

import com.evlevio.bestpayclient.plugincheckupdate.PluginCheckUpdate;

/**
 * 确认更新后开始下载支付插件
 */
class UpdateOnPayPluginThread extends UpdateThread {

	UpdateOnPayPluginThread(Context context, PluginCheckUpdate checkUpdate, Handler handler) {
		super(context, checkUpdate, handler);
		setName("UpdateOnPayPluginThread");
	}
}
