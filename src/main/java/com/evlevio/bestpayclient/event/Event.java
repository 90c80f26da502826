package com.evlevio.bestpayclient.event;

/**
 * Base of the EventBus events posted when a request ends: whether it succeeded, the server's
 * response code and its message.
 */
public class Event {
	private boolean success;
	private String code;
	private String msg;

	public Event(boolean success, String code, String msg) {
		this.success = success;
		this.code = code;
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
