/*
 * On a touch of the cell row, calls a() on the password field whenever e() returns false.
 */
package com.evlevio.commonui.passinput;

import android.view.MotionEvent;
import android.view.View;

class PassTouchListener implements View.OnTouchListener {
	final PassInputDialog dialog;

	PassTouchListener(PassInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!dialog.passEdit.e()) {
			dialog.passEdit.a();
		}
		// Returning false leaves the touch unconsumed, so other handling of the event still runs.
		return false;
	}

}
