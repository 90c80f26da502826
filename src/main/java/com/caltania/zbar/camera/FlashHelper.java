package com.caltania.zbar.camera;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * Flash handling for the devices (Motorola "mot"/"xt" models) whose camera comes up with the
 * flash in an undefined mode: the flash is set off once the camera is attached, and is switched
 * off again when CameraHelper releases the camera.
 */
public class FlashHelper {
	private Camera camera;

	public FlashHelper(Context context) {
	}

	public void attach(Camera camera) {
		this.camera = camera;
		CameraHelper.attach(this);
	}

	public void configure(Camera camera) {
		setFlashOff(camera);
	}

	/** Switches the flash off on the attached camera (used on release). */
	void detach() {
		setFlashOff(camera);
		camera = null;
	}

	private static void setFlashOff(Camera camera) {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}
}
