/*
 * Scans each preview frame with the activity's zbar scanner and ends the capture on the first
 * usable symbol. After 20 seconds without a result it stops the preview and shows retry dialog 2.
 */
package com.caltania.zbar;

import android.content.Intent;
import android.hardware.Camera;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class ScanPreviewCallback implements Camera.PreviewCallback {

	private final CaptureActivity activity;

	ScanPreviewCallback(CaptureActivity activity) {
		this.activity = activity;
		
	}

    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();

        // "Y800" is 8-bit greyscale, so zbar reads only the first width*height bytes. For the
        // default NV21 preview format, those bytes are the luminance plane.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);

        int result = activity.scanner.scanImage(barcode);
        activity.currentTime = System.currentTimeMillis();
        
        // The timeout is checked before the result, so a symbol found in a frame after 20000 ms is
        // still discarded in favour of the dialog.
        if (activity.currentTime - activity.previewStartTime >= (1000 * 20)) {
        	activity.viewfinder.setLaserVisible(false);
        	activity.stopPreview();
        	activity.showDialog(2);
        } else if (result != 0) {
            SymbolSet syms = activity.scanner.getResults();
            // The first accepted symbol wins, and the break skips any others in the same frame.
            for (Symbol sym : syms) {
            	
            	// symbols of type 34 are ignored
            	if (sym.getType() != 34) {
	            	// The preview is stopped before finishing so that no further frames are
	            	// scanned or reported.
	            	activity.scanning = false;
					activity.camera.setPreviewCallback(null);
					activity.camera.stopPreview();
					
					activity.playBeepAndVibrate();
					
					Intent resultIntent = new Intent();
					resultIntent.putExtra("BarcodeResult", sym.getData());
					activity.setResult(130731, resultIntent);
					
					activity.finish();
					break;
            	}
            	
                
            }
        }
    }
}
