/*
 * Long-click listener that returns true, so every long press counts as consumed and the view's
 * default long-click behaviour does not run.
 */
package com.evlevio.web.js.webpage;

import android.view.View;

class DroidHtml5FragmentLongClickListener implements View.OnLongClickListener {
	DroidHtml5FragmentLongClickListener(final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;	
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
		
	}

	private final DroidHtml5Fragment fragment;
	
}
