package com.selbebex.device;

import android.hardware.Camera;

import java.util.List;

/**
 * What the scanner may use on this device. deviceTag names the device ("Phone_" + model).
 */
public class DeviceSupport {
	public static String deviceTag = "";

	/** Whether the back camera offers a torch; false when the camera cannot be opened. */
	public static boolean checkTorchSupport() {
		Camera camera = null;
		try {
			camera = Camera.open();
			if (camera == null) {
				return false;
			}
			List<String> modes = camera.getParameters().getSupportedFlashModes();
			return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
		} catch (RuntimeException e) {
			return false;
		} finally {
			if (camera != null) {
				camera.release();
			}
		}
	}
}
