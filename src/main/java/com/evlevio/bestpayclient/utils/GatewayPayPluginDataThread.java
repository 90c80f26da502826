package com.evlevio.bestpayclient.utils;

import android.content.Context;

import com.evlevio.log.Logger;

/**
 * 在后台线程中记录网关支付插件数据
 */
class GatewayPayPluginDataThread extends Thread {
	private final String message;
	private final String code;
	private final String result;
	private final String action;

	GatewayPayPluginDataThread(Context context, String message, String code, String result, String action) {
		this.message = message;
		this.code = code;
		this.result = result;
		this.action = action;
	}

	@Override
	public void run() {
		Logger.notice("sys", "gateway pay plugin: action=" + action + ", result=" + result + ", code=" + code
				+ ", message=" + message);
	}
}
