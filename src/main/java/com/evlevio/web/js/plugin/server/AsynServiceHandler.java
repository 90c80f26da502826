package com.evlevio.web.js.plugin.server;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 异步请求的处理接口
 *
 */
public interface AsynServiceHandler extends Runnable {
	/**
	 * 处理调用的action
	 * @param action 调用的action
	 */
	public void setAction(String action);
	/**
	 * 处理方法调用所需要的参数，json格式
	 * @param args
	 */
	public void setArgs(JSONObject args);
	/**
	 * WebView部分用来获取一个其运行线程的一个Handler，方便与UI线程交互
	 */
	public void setMessageHandler(Handler handler);
	/**
	 * 设置所调用的服务
	 * @param service
	 */
	public void setService(String service);
	/**
	 * 设置得到JS请求的WebView对象，方便执行结果回调
	 * @param webView
	 */
	public void setWebView(WebView webView);
}
