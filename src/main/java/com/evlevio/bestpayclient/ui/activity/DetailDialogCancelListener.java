/*
 * When the detail dialog is cancelled, removes managed dialog 150205, the activity's detail id, so
 * the next display rebuilds it from the current record.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class DetailDialogCancelListener implements DialogInterface.OnCancelListener {

	final BarCodeRecordActivity activity;
	
	        DetailDialogCancelListener(BarCodeRecordActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
		activity.removeDialog(150205);
		
	}

}
