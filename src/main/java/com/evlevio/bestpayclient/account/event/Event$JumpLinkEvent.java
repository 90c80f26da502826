package com.evlevio.bestpayclient.account.event;

import android.content.Context;

/**
 * Public-field holder for context, title and web_url, with no checks.
 */
public class Event$JumpLinkEvent {
	public Context context;
	public String title;
	public String web_url;

}
