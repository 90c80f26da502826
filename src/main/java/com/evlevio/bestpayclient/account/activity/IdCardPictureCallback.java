/*
 * Saves the JPEG bytes from a camera shot into an idCardPhoto folder under the app's private files
 * directory, naming the file by the current time in milliseconds. It then returns the file's
 * absolute path to the calling activity and closes the camera screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

// 身份证拍照
class IdCardPictureCallback implements Camera.PictureCallback {
	final RealNameCustomCameraActivity activity;

	IdCardPictureCallback(RealNameCustomCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

		Intent mIntent = new Intent();
		String str = System.currentTimeMillis() + ".jpg";
		File fileDir = new File(activity.getFilesDir(), "idCardPhoto");
		if (!fileDir.exists()) {
			// getFilesDir already exists, so creating the single idCardPhoto level is enough for
			// the file below.
			fileDir.mkdir();
		}
		File file = new File(fileDir, str);
		String mFilePath = file.getAbsolutePath();
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
			} finally {
				// The finally block closes the stream even when write throws, before the catch
				// below sees the error.
				fos.close();
			}

			mIntent.putExtra("PICTUREPATH", mFilePath);
			// The caller reads the path from PICTUREPATH. If the write fails,
			// no result is set and the activity stays open.
			activity.setResult(Activity.RESULT_OK, mIntent);
			activity.finish();
		} catch (Exception error) {
			error.printStackTrace();
		}
	}
}
