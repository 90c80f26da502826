package com.evlevio.web.js.plugin.net;

public interface OnRequestListener {
	/**
	 * Http请求返回事件
	 * @param response 返回数据
	 */
	public void onResponse(String response);
	/** Http请求错误事件 */
	public void onError(Exception error);
}
