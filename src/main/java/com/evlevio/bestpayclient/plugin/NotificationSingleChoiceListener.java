/*
 * Row-click listener for Notification's single-choice list: it saves the tapped index as text, for
 * example which=3 gives "3", counts the latch down, and closes the dialog.
 */
package com.evlevio.bestpayclient.plugin;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

class NotificationSingleChoiceListener implements DialogInterface.OnClickListener {
	private final PluginResult pluginResult;

	private final CountDownLatch latch;

	final Notification owner;

	NotificationSingleChoiceListener(Notification owner, PluginResult pluginResult,
			CountDownLatch latch) {
		this.owner = owner;
		this.pluginResult = pluginResult;
		this.latch = latch;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.pluginResult.setMessage(Integer.toString(which));

		// Counting down after setMessage ensures that the thread leaving latch.await reads the
		// index.
		this.latch.countDown();

		dialog.dismiss();
	}
}
