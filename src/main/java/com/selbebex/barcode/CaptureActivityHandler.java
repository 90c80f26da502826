package com.selbebex.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: asks the camera for preview frames, decodes each one on a decode thread and gives
 * a decoded result to MainActivity. Message 41099659 restarts the preview, 41099660 returns the
 * result intent to the calling app.
 */
final class CaptureActivityHandler extends Handler {
	static final int RESTART_PREVIEW = 41099659;
	static final int RETURN_SCAN_RESULT = 41099660;
	private static final int DECODE = 41099661;
	private static final int DECODE_SUCCEEDED = 41099662;
	private static final int DECODE_FAILED = 41099663;

	private final MainActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean running = true;

	CaptureActivityHandler(MainActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
			for (Object format : decodeFormats) {
				formats.add((BarcodeFormat) format);
			}
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				decode((byte[]) msg.obj, msg.arg1, msg.arg2);
			}
		};
		restartPreviewAndDecode();
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			Rect rect = CameraManager.get().getFramingRectInPreview();
			if (rect.right > width || rect.bottom > height) {
				rect = new Rect(0, 0, width, height);
			}
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
					rect.width(), rect.height(), false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 本帧未识别出条码
		} catch (RuntimeException e) {
			// 帧数据不完整
		} finally {
			reader.reset();
		}
		if (result != null) {
			obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			sendEmptyMessage(DECODE_FAILED);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		switch (msg.what) {
		case DECODE:
			decodeHandler.obtainMessage(DECODE, msg.arg1, msg.arg2, msg.obj).sendToTarget();
			break;
		case DECODE_SUCCEEDED:
			activity.onDecodeResult((Result) msg.obj, null);
			break;
		case DECODE_FAILED:
		case RESTART_PREVIEW:
			restartPreviewAndDecode();
			break;
		case RETURN_SCAN_RESULT:
			activity.setResult(Activity.RESULT_OK, (Intent) msg.obj);
			activity.finish();
			break;
		}
	}

	private void restartPreviewAndDecode() {
		CameraManager.get().requestPreviewFrame(this, DECODE);
	}

	void quitSynchronously() {
		running = false;
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		removeMessages(DECODE);
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
