/*
 * Positive button of failure dialog 1501281117: like the negative button, it removes the dialog
 * and then finishes the settings screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ExitDialogPositiveListener implements DialogInterface.OnClickListener{

	final BarcodePaymentSettingActivity activity;
	
	
	ExitDialogPositiveListener(BarcodePaymentSettingActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1501281117);
		activity.finish();
	}
	

}
