package com.caltania.zbar.camera;

/**
 * Keeps the FlashHelper attached to the scanner's camera, so that the flash is switched off before
 * the camera is released.
 */
public final class CameraHelper {
	private static FlashHelper flashHelper;

	private CameraHelper() {
	}

	static void attach(FlashHelper helper) {
		flashHelper = helper;
	}

	/** Called before the camera is released. */
	public static void release() {
		if (flashHelper != null) {
			flashHelper.detach();
			flashHelper = null;
		}
	}
}
