package com.caltania.zbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.hardware.Camera;

import com.evlevio.bestpayclient.ui.activity.ScanResultActivity;
import com.evlevio.bestpayclient.ui.activity.Scan_ProductInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scan to pay: the scan screen opens the scanner; a camera frame holding a QR code (drawn by
 * ZXing) is decoded and handed back; a product code goes on to the product page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanToPayTest {

    /** A grey (Y800) frame of the camera's preview size, white, with the QR code of text in the middle. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] data = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xff);
        if (text != null) {
            int side = Math.min(size.width, size.height) - 20;
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int x0 = (size.width - side) / 2, y0 = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (qr.get(x, y)) {
                        data[(y0 + y) * size.width + x0 + x] = 0;
                    }
                }
            }
        }
        return data;
    }

    @Test
    public void productCodeFrameOpensProductPage() throws Exception {
        // The phone is on vibrate, so the scanner plays no beep.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Activity scan = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        Intent toScanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner).setup().get();
        assertNotNull("no camera", scanner.camera);
        // A frame with no code is not a result: the scanner keeps going.
        scanner.previewCallback.onPreviewFrame(frame(scanner.camera, null), scanner.camera);
        assertFalse(scanner.isFinishing());

        scanner.previewCallback.onPreviewFrame(frame(scanner.camera, "6901234567892"), scanner.camera);
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("6901234567892", result.getStringExtra("BarcodeResult"));

        shadowOf(scan).receiveResult(toScanner, shadowOf(scanner).getResultCode(), result);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Scan_ProductInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6901234567892", next.getStringExtra("BarcodeResult"));
    }
}
