/*
 * Keeps autofocus going: FocusCallback posts this runnable after each focus, and it refocuses only
 * while the activity is still scanning.
 */
package com.caltania.zbar;

class AutoFocusRunnable implements Runnable {

    private final CaptureActivity activity;

	AutoFocusRunnable(CaptureActivity activity) {
		this.activity = activity;
	}

    public void run() {
        if (activity.scanning) {
            activity.camera.autoFocus(activity.autoFocusCallback);
        }
    }
}
