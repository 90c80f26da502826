/*
 * Puts the captured title into the title view, with an empty string used when the title is null;
 * it must run on the UI thread.
 */
package com.evlevio.web.js.webpage;

class SetTitleRunnable implements Runnable {
	final DroidHtml5 droidHtml5;
	final String title;

	SetTitleRunnable( DroidHtml5 html, String title ){
		super(  );
		droidHtml5 = html;
		this.title = title;
	}

	@Override
	public void run( ){
		droidHtml5.mTitleTextView.setText( ( title != null ? title : "" ) );
	}
}
