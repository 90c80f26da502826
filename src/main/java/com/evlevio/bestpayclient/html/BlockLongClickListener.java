/*
 * Swallows every long press by returning true, so the view's default long-press handling never
 * runs.
 */
package com.evlevio.bestpayclient.html;

import android.view.View;

class BlockLongClickListener implements View.OnLongClickListener {
	final DroidHtml5 activity;

	BlockLongClickListener(DroidHtml5 html) {
		this.activity = html;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
