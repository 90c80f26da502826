/*
 * Handles autofocus completion by posting the next focus attempt one second later, whether or not
 * focusing succeeded.
 */
package com.caltania.zbar;

import android.hardware.Camera;

class FocusCallback implements Camera.AutoFocusCallback {
	
	private final CaptureActivity activity;

	FocusCallback(CaptureActivity activity) {
		this.activity = activity;
	}

    public void onAutoFocus(boolean success, Camera camera) {
    	activity.handler.postDelayed(activity.autoFocusRunnable, 1000L);
    }
}
