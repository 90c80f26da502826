/*
 * Positive-button listener for showSwitchDialog: it sets the shared result to "OK", releases the
 * blocked caller through the latch, and dismisses the dialog.
 */
package com.evlevio.bestpayclient.plugin;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

class DialogOkListener implements DialogInterface.OnClickListener {

	private final PluginResult pluginResult;

	private final CountDownLatch latch;

	final Dialog owner;

	DialogOkListener(Dialog owner, PluginResult pluginResult,
			CountDownLatch latch) {
		this.owner = owner;
		this.pluginResult = pluginResult;
		this.latch = latch;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// This is written before countDown, so the thread waiting in latch.await sees it.
		this.pluginResult.setMessage("OK");

		this.latch.countDown();

		dialog.dismiss();
	}

}
