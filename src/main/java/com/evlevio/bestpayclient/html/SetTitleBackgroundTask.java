/*
 * Runnable posted to the UI thread that sets the title bar's background to the given color value.
 */
package com.evlevio.bestpayclient.html;

class SetTitleBackgroundTask implements Runnable {
	final DroidHtml5 activity;
	
	SetTitleBackgroundTask(DroidHtml5 html, int color) {
		this.activity = html;
		this.color = color;
	}
	
	public void run() {
		activity.mTitleTextView.setBackgroundColor(color);
	}

	private final int color;
}
