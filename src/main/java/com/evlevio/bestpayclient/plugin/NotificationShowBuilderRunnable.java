/*
 * Runnable that the single-choice action posts to the UI thread to show its AlertDialog.Builder.
 */
package com.evlevio.bestpayclient.plugin;

import android.app.AlertDialog;

class NotificationShowBuilderRunnable implements Runnable {
	private final AlertDialog.Builder builder;

	final Notification owner;

	NotificationShowBuilderRunnable(Notification owner, AlertDialog.Builder builder) {
		this.owner = owner;
		this.builder = builder;
	}

	@Override
	public void run() {

		builder.show();
	}
}
