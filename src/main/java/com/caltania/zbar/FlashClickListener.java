/*
 * A flash-button handler that toggles the torch and sets the matching icon from the new state that
 * toggleFlash returns.
 */
package com.caltania.zbar;

import android.view.View;

import com.evlevio.bestpayclient.R;

class FlashClickListener implements View.OnClickListener {

	private final CaptureActivity activity;

	FlashClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.toggleFlash()) {
			activity.flashButton.setImageResource(R.drawable.light_enabled_btn);
		} else {
			activity.flashButton.setImageResource(R.drawable.light_disabled_btn);
		}

	}

}
