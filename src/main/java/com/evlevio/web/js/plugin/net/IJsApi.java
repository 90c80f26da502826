package com.evlevio.web.js.plugin.net;

import java.util.Map;

/**
 * 网络请求接口
 * <p>直接调用request方法即可通过监听器返回获取的数据</p>
 */
public interface IJsApi {
	/**
	 * 请求网络数据接口，采用post参数请求
	 * @param url 请求的地址
	 * @param params 参数
	 * @param listener 请求结果返回监听器
	 */
	public void request(String url, Map<String,String> params, OnRequestListener listener);
	/**
	 * 取消网络请求
	 */
	public void cancelRequest();
}
