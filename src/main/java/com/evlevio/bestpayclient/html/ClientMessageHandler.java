/*
 * Message handler handed to each asynchronous service call that WebServerClient starts; it passes
 * every message to the base Handler and takes no action of its own.
 */
package com.evlevio.bestpayclient.html;

import android.os.Handler;
import android.os.Message;

/**
 * asynchronous response
 *
 */
class ClientMessageHandler extends Handler {
	
	final WebServerClient client;
	
	ClientMessageHandler(WebServerClient client) {
		this.client = client;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
