package com.evlevio.bestpayclient.account.event;

import android.content.Context;

/**
 * Holds only a context; the event type itself carries the meaning.
 */
public class Event$LoginGoMainEvent {
	public Context context;
}
