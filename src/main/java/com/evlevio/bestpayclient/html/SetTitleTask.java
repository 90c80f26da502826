/*
 * Runnable posted to the UI thread that sets the title text, showing an empty string when the
 * title is null.
 */
package com.evlevio.bestpayclient.html;

class SetTitleTask implements Runnable {
	final DroidHtml5 activity;
	
	SetTitleTask(DroidHtml5 html, String str) {
		this.activity = html;
		title = str;
	}
	
	public void run() {
		activity.mTitleTextView.setText((title == null) ? "" : title);
	}

	private final String title;
}
