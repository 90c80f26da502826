/*
 * Makes the top bar image view visible again without changing its image; as it touches a view, it
 * must run on the UI thread.
 */
package com.evlevio.web.js.webpage;

import android.view.View;

class ShowTopBarRunnable implements Runnable {
	final DroidHtml5 droidHtml5;

	ShowTopBarRunnable( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public void run( ){
		droidHtml5.topBarImageView.setVisibility( View.VISIBLE );
	}
}
