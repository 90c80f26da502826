/*
 * Cancelling the loading dialog finishes the whole activity rather than only ending the wait; the
 * background request is not stopped here.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class WaitDialogCancelListener implements DialogInterface.OnCancelListener {

	final BarCodeRecordActivity activity;
	
	        WaitDialogCancelListener(BarCodeRecordActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		activity.finish();
	}
}
