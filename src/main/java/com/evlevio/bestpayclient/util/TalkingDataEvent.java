/*
 * Defines analytics event ids and a static map from each id to its Chinese display label, filled
 * once when the class loads.
 */
package com.evlevio.bestpayclient.util;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataEvent {
	/**
	 * 欢迎界面
	 */
	public static final String EVENT_BUFFER_SHOW_TIME = "welecome_show_time";
	/**
	 * 自动登录
	 */
	public static final String EVENT_AUTO_LOGIN_TIME = "login_time";

	/**
	 * Keyed by the event constants; get returns null for an id that was never put.
	 */
	public static final Map<String, String> eventMaps = new HashMap<String, String>();
	static {
		eventMaps.put(EVENT_BUFFER_SHOW_TIME, "欢迎界面显示");
		eventMaps.put(EVENT_AUTO_LOGIN_TIME, "自动登录");
	}
}
