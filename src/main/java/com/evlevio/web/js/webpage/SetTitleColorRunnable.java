package com.evlevio.web.js.webpage;

class SetTitleColorRunnable implements Runnable {
	final DroidHtml5 droidHtml5;
	final int color;

	SetTitleColorRunnable( DroidHtml5 html, int i ){
		super(  );
		droidHtml5 = html;
		color = i;
	}

	@Override
	public void run( ){
		droidHtml5.mTitleTextView.setBackgroundColor( color );
	}
}
