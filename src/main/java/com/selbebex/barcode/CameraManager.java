package com.selbebex.barcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera: opens it on a preview surface, hands single preview frames to a handler,
 * and gives the scanning frame in screen and in preview coordinates.
 */
final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private Point screenResolution;
	private Point cameraResolution;

	private CameraManager(Context context) {
		this.context = context;
	}

	static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	static CameraManager get() {
		return cameraManager;
	}

	Camera getCamera() {
		return camera;
	}

	void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
			Camera.Size size = camera.getParameters().getPreviewSize();
			cameraResolution = size == null ? screenResolution : new Point(size.width, size.height);
		}
		if (!previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	void closeDriver() {
		if (camera != null) {
			if (previewing) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				previewing = false;
			}
			camera.release();
			camera = null;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	/** Asks for one preview frame; it arrives at handler as message what with the frame bytes. */
	void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					Camera.Size size = camera.getParameters().getPreviewSize();
					handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	/** The scanning frame on screen: three quarters of the width, square, in the middle. */
	Rect getFramingRect() {
		if (framingRect == null) {
			if (screenResolution == null) {
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
			}
			int size = screenResolution.x * 3 / 4;
			setFrame(size, size);
		}
		return framingRect;
	}

	/** The scanning frame in preview-frame coordinates. */
	Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());
			Point preview = cameraResolution == null ? screenResolution : cameraResolution;
			rect.left = rect.left * preview.x / screenResolution.x;
			rect.right = rect.right * preview.x / screenResolution.x;
			rect.top = rect.top * preview.y / screenResolution.y;
			rect.bottom = rect.bottom * preview.y / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	void setManualFramingRect(int width, int height) {
		getFramingRect();
		setFrame(Math.min(width, screenResolution.x), Math.min(height, screenResolution.y));
		framingRectInPreview = null;
	}

	private void setFrame(int width, int height) {
		int left = (screenResolution.x - width) / 2;
		int top = (screenResolution.y - height) / 2;
		framingRect = new Rect(left, top, left + width, top + height);
	}
}
