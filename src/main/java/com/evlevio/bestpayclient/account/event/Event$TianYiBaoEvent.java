package com.evlevio.bestpayclient.account.event;

import android.content.Context;

/**
 * Public-field holder for context and four string values, with no checks.
 */
public class Event$TianYiBaoEvent {
	public Context context;
	public String JUMP_TO_APP;
	public String appId;
	public String sessionKey;
	public String jump_app_id;
}
