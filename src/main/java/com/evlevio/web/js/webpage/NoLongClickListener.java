package com.evlevio.web.js.webpage;

import android.view.View;

/**
 * Consumes every long click by returning true, so the view's default long-press handling, such as
 * a context menu, does not run.
 */
class NoLongClickListener implements android.view.View.OnLongClickListener {
	final DroidHtml5 droidHtml5;

	NoLongClickListener( DroidHtml5 html ){
		super(  );
		droidHtml5 = html;
	}

	@Override
	public boolean onLongClick( View view ){
		return true;
	}
}
