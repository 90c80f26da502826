/*
 * Runnable posted to the UI thread that shows the AlertDialog.Builder for the single-choice
 * dialog.
 */
package com.evlevio.bestpayclient.plugin;

import android.app.AlertDialog;

class DialogShowBuilderRunnable implements Runnable {
	private final AlertDialog.Builder builder;

	final Dialog owner;

	DialogShowBuilderRunnable(Dialog owner, AlertDialog.Builder builder) {
		this.owner = owner;
		this.builder = builder;
	}

	@Override
	public void run() {

		builder.show();
	}
}
