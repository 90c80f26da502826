package com.selbebex.barcode;

import android.hardware.Camera;
import android.view.View;

/**
 * Switches the torch on or off, where the device has one.
 */
class FlashClickListener implements View.OnClickListener {
	private final MainActivity activity;

	FlashClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.supportsTorch || activity.cameraManager == null) {
			return;
		}
		Camera camera = activity.cameraManager.getCamera();
		if (camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode())) {
			activity.closeLight();
		} else {
			activity.openLight();
		}
	}
}
