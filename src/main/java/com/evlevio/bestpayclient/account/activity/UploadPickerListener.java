/*
 * Answers the upload dialog: a finished countdown or a confirm both open the camera. Cancel starts
 * the system image picker with request code 2, so its result arrives in the activity's
 * onActivityResult.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.evlevio.bestpayclient.account.view.UploadIDCardListener;

class UploadPickerListener implements UploadIDCardListener {
	final RealNameUploadIDCardActivity activity;

	UploadPickerListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountdownFinished() {
		activity.openCamera();
	}

	@Override
	public void onConfirm() {
		activity.openCamera();
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 2);
	}
}
