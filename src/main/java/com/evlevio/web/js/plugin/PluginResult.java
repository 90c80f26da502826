package com.evlevio.web.js.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件调用的结果，以JSON字符串返回给页面：{"status":状态码,"message":内容}
 */
public class PluginResult {

	public enum Status {
		OK, ERROR, ILLIGAL
	}

	private Status status;
	private String message;

	public PluginResult(String message) {
		this(message, Status.OK);
	}

	public PluginResult(String message, Status status) {
		this.message = message;
		this.status = status;
	}

	public static PluginResult newEmptyPluginResult() {
		return new PluginResult("");
	}

	public static PluginResult newErrorPluginResult(String message) {
		return new PluginResult(message, Status.ERROR);
	}

	public static PluginResult newErrorPluginResult(Throwable e) {
		return newErrorPluginResult(e.getMessage());
	}

	public static String getErrorJSON(Throwable e) {
		return newErrorPluginResult(e).getJSONString();
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getJSONString() {
		JSONObject json = new JSONObject();
		try {
			json.put("status", status.ordinal());
			json.put("message", message == null ? "" : message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public String toString() {
		return getJSONString();
	}
}
