/*
 * Holds the same two analytics event id strings as TalkingDataEvent, without a label map.
 */
package com.evlevio.bestpayclient.util;

public class UmengEvent {
	/**
	 * 欢迎界面
	 */
	public static final String EVENT_BUFFER_SHOW_TIME = "welecome_show_time";
	/**
	 * 自动登录
	 */
	public static final String EVENT_AUTO_LOGIN_TIME = "login_time";

}
