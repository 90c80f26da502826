/*
 * A back-button handler that closes the capture screen without setting a result, so the caller
 * gets a cancelled result.
 */
package com.caltania.zbar;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    private final CaptureActivity activity;

	FinishClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
