/*
 * Runnable for the UI thread that builds the switch dialog from AlertDialogBuilder and then shows
 * it.
 */
package com.evlevio.bestpayclient.plugin;

import com.evlevio.bestpayclient.view.AlertDialogBuilder;

class DialogShowCustomRunnable implements Runnable{
	private final AlertDialogBuilder builder;
	final Dialog owner;
	
	DialogShowCustomRunnable(Dialog owner, AlertDialogBuilder builder) {
		this.owner = owner;
		this.builder = builder;
	}
	
	@Override
	public void run() {
		builder.create().show();
	}

}
