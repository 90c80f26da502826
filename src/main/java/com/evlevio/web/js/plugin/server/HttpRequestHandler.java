package com.evlevio.web.js.plugin.server;

import java.io.IOException;
import java.net.Socket;

import org.json.JSONException;

/**
 * HttpRequestHandler is responsible for processing HTTP requests.
 *
 */
public interface HttpRequestHandler extends Runnable {
	/**
	 * 处理GET请求
	 */
	public void doGet();
	/**
	 * 处理POST请求
	 * @throws IOException IO异常
	 * @throws JSONException json解析异常
	 */
	public void doPost() throws IOException, JSONException;
	/**
	 * 设置服务名称，符合才能处理该请求
	 * @param serverName
	 */
	public void setServerName(String serverName);
	/**
	 * 设置客户端套接字
	 * @param socket 套接字
	 */
	public void setSocket(Socket socket);
	/**
	 * 设置验证token
	 * @param token
	 */
	public void setToken(String token);
	/**
	 * 客户端请求时通信验证
	 * @return 验证结果
	 */
	public boolean verifyRequest(String token);
}
