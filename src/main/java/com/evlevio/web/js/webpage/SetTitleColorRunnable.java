/*
 * Sets the title view's background to the color captured at construction; since it changes a view,
 * it has to run on the UI thread.
 */
package com.evlevio.web.js.webpage;

class SetTitleColorRunnable implements Runnable {
	final DroidHtml5 droidHtml5;
	final int color;

	SetTitleColorRunnable( DroidHtml5 html, int color ){
		super(  );
		droidHtml5 = html;
		this.color = color;
	}

	@Override
	public void run( ){
		droidHtml5.mTitleTextView.setBackgroundColor( color );
	}
}
